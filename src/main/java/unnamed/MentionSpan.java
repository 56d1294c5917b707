/*
 * Replaces the text it covers with a name: the space taken is the name's width, and draw paints
 * only the name.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Shows a chat mention ("###" and the id in the text) as the mentioned name. */
public final class MentionSpan extends ReplacementSpan {
    public final String name;

    public MentionSpan(String name) {
        this.name = name;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The covered range is not measured, so a long id takes no more room than its name.
        return Math.round(paint.measureText(name));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(name, x, y, paint);
    }
}
