/*
 * getSize widens the text by the padding on each side. draw fills that width with the background
 * and then draws the text inset by the padding.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a mention of the player on a background, with padding on both sides of the text.
 */
public class MentionBackgroundSpan extends ReplacementSpan {
    public final CharSequence text;
    public final Drawable background;
    public final int padding;

    public MentionBackgroundSpan(CharSequence text, Drawable background, int padding) {
        this.text = text;
        this.background = background;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text 40.4 px wide with padding 6 gives 40 + 12 = 52. fm is left untouched, so
        // the line height does not change.
        return Math.round(paint.measureText(text, start, end)) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // draw works out the width again with getSize so the background matches the space the
        // layout gave.
        background.setBounds((int) x, top, (int) x + getSize(paint, text, start, end, null), bottom);
        background.draw(canvas);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }
}
