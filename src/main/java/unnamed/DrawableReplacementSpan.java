/*
 * Text span that draws a drawable in place of its characters, sized from the paint's text size.
 * The subclass supplies the drawable through createDrawable. It is created only when first needed
 * and held weakly, so it is rebuilt if it has been collected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.text.style.WrapTogetherSpan;

import java.lang.ref.WeakReference;

public abstract class DrawableReplacementSpan extends ReplacementSpan implements WrapTogetherSpan {

    public final Context context;
    public WeakReference drawableRef;

    public DrawableReplacementSpan(Context context) {
        this.context = context;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int ignoredStart, int ignoredEnd, float x, int ignoredTop, int ignoredY, int bottom, Paint paint) {
        // The drawable is drawn as a square of ceil(textSize + 2) pixels, for example 16 for a
        // text size of 14. getSize, however, reserves only ceil(14) = 14.
        int iconSize = (int) Math.ceil(paint.getTextSize() + 2.0f);
        WeakReference weakReference = this.drawableRef;
        Drawable drawable = weakReference != null ? (Drawable) weakReference.get() : null;
        if (drawable == null) {
            drawable = createDrawable(context);
            this.drawableRef = new WeakReference(drawable);
        }
        drawable.setBounds(0, 0, iconSize, iconSize);
        canvas.save();
        // The icon is placed above the bottom by its own height plus two thirds of the descent.
        // With bottom 100, icon 16 and descent 6, y = 100 - 16 - 4 = 80.
        canvas.translate(x, (int) (bottom - drawable.getBounds().bottom - (((double)paint.getFontMetricsInt().descent) / 1.5)));
        drawable.draw(canvas);
        canvas.restore();
    }

    
    public abstract Drawable createDrawable(Context context);
    


    @Override
    public final int getSize(Paint paint, CharSequence ignoredText, int ignoredStart, int ignoredEnd, Paint.FontMetricsInt ignoredMetricsInt) {
        return (int) Math.ceil(paint.getTextSize());
    }
}
