/*
 * Draws a radial-gradient shadow for an arc shape. Colors and stops are written into
 * ShadowPainter's shared static arrays on every call before the gradient is built, so each draw
 * overwrites the previous values. For a non-negative sweep the bounds grow by shadowSize, the
 * arc's own wedge is clipped out, and colors run from start to end outward; a negative sweep keeps
 * the bounds and reverses the color order without clipping.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class RadialShadowRenderer extends DrawNode {
   public final ArcShape shape;

   public RadialShadowRenderer(ArcShape shape) {
      this.shape = shape;
   }

   @Override
   public final void draw(Matrix matrix, ShadowPainter painter, int shadowSize, Canvas canvas) {
      float startAngle = this.shape.startAngle;
      float sweepAngle = this.shape.sweepAngle;
      RectF bounds = new RectF(this.shape.left, this.shape.top, this.shape.right, this.shape.bottom);
      // Throws NullPointerException if no painter is given.
      painter.getClass();
      boolean negativeSweep = sweepAngle < 0.0F;
      Path arcPath = painter.shadowPath;
      int[] colors = ShadowPainter.SHADOW_COLORS_4;
      if (negativeSweep) {
         colors[0] = 0;
         colors[1] = painter.shadowColorEnd;
         colors[2] = painter.shadowColorMid;
         colors[3] = painter.shadowColorStart;
      } else {
         arcPath.rewind();
         arcPath.moveTo(bounds.centerX(), bounds.centerY());
         arcPath.arcTo(bounds, startAngle, sweepAngle);
         arcPath.close();
         // A negative inset enlarges the rectangle by shadowSize on every side.
         float inset = (float)(-shadowSize);
         bounds.inset(inset, inset);
         colors[0] = 0;
         colors[1] = painter.shadowColorStart;
         colors[2] = painter.shadowColorMid;
         colors[3] = painter.shadowColorEnd;
      }

      // Example: bounds 100 wide and shadowSize 10 give radius 50, stops[1] = 1 - 10/50 = 0.8 and
      // stops[2] = 0.9, halfway from 0.8 to 1.
      float startRatio = 1.0F - (float)shadowSize / (bounds.width() / 2.0F);
      float[] stops = ShadowPainter.SHADOW_STOPS_4;
      stops[1] = startRatio;
      stops[2] = (1.0F - startRatio) / 2.0F + startRatio;
      float centerX = bounds.centerX();
      float centerY = bounds.centerY();
      float radius = bounds.width() / 2.0F;
      Paint paint = painter.fillPaint;
      paint.setShader(new RadialGradient(centerX, centerY, radius, colors, stops, Shader.TileMode.CLAMP));
      // save and restore confine the matrix and the clip to this shadow.
      canvas.save();
      canvas.concat(matrix);
      if (!negativeSweep) {
         // Keep the shadow outside the arc itself.
         canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
      }

      canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
      canvas.restore();
   }
}
