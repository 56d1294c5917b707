/*
 * Drawable that paints a subclass-defined shape in one color. It keeps the stored color apart from
 * argb, which is that color with its alpha scaled by the drawable alpha. drawContent loads argb
 * into the shared anti-aliased Paint before each drawShape call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

public abstract class ColoredDrawable extends DrawableBase {
   public int color;
   /**
    * argb must be recomputed whenever color or alpha changes; setColor and setAlpha both do so
    * with the same formula.
    */
   public int argb;
   public final Paint paint;

   public ColoredDrawable() {
      // setColor(-1) runs before paint exists, which works because setColor only writes color and
      // argb; -1 is opaque white.
      this.setColor(-1);
      Paint newPaint = new Paint();
      this.paint = newPaint;
      newPaint.setAntiAlias(true);
      newPaint.setColor(this.argb);
   }

   @Override
   public final void setAlpha(int alpha) {
      this.alpha = alpha;
      // Example: a color alpha of 0x80 with drawable alpha 128 gives (128 * 129) >> 8 = 64, so
      // argb alpha becomes 0x40; drawable alpha 255 scales by 256 and leaves the color alpha
      // unchanged, and the RGB bits pass through untouched.
      int current = this.color;
      // Scale the color's own alpha channel by the drawable alpha.
      this.argb = current << 8 >>> 8 | (current >>> 24) * (alpha + (alpha >> 7)) >> 8 << 24;
   }

   @Override
   public final void setColorFilter(ColorFilter filter) {
      this.paint.setColorFilter(filter);
   }

   @Override
   public final void drawContent(Canvas canvas) {
      Paint paint = this.paint;
      paint.setColor(this.argb);
      this.drawShape(canvas, paint);
   }

   public abstract void drawShape(Canvas canvas, Paint paint);

   @Override
   public final int getColor() {
      return this.color;
   }

   @Override
   public final void setColor(int color) {
      this.color = color;
      int alpha = this.alpha;
      this.argb = color << 8 >>> 8 | (color >>> 24) * (alpha + (alpha >> 7)) >> 8 << 24;
   }
}
