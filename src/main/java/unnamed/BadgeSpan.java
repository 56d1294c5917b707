/*
 * A span that draws a run of text over a badge background. getSize widens the measured text by the
 * margin on both sides, and draw sizes the badge to that same width and the span's full line
 * height before drawing the text on top, offset by one margin.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text (a counter) on a badge drawable, the badge padded by horizontalMargin on
 * each side of the text.
 */
public class BadgeSpan extends ReplacementSpan {
    public final CharSequence text;
    public final Drawable badge;
    public final int horizontalMargin;

    public BadgeSpan(CharSequence text, Drawable badge, int horizontalMargin) {
        this.text = text;
        this.badge = badge;
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text measuring 20.4 px with a margin of 6 gives round(20.4) + 12 = 32 px. fm is
        // left untouched, so the line height is not changed.
        return Math.round(paint.measureText(text, start, end)) + 2 * horizontalMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int width = getSize(paint, text, start, end, null);
        // The badge fills the span's width and runs from the line's top to its bottom.
        badge.setBounds((int) x, top, (int) x + width, bottom);
        badge.draw(canvas);
        // The text starts one margin in from the badge's left edge and sits on the line's baseline
        // y.
        canvas.drawText(text, start, end, x + horizontalMargin, y, paint);
    }
}
