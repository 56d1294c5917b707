/*
 * Stroked circle that the animator built here grows from nothing to full size and fades out over
 * one second.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.PathInterpolator;

public final class IndeterminateRingDrawable extends ColoredDrawable {

    public IndeterminateRingDrawable() {
        // Starts at zero scale, so nothing shows before the animator first runs.
        setScale(0.0f);
    }

    @Override
    public final ValueAnimator createAnimator() {
        float[] keyframes = {0, .7f, 1};

        KeyframeAnimationBuilder b = new KeyframeAnimationBuilder(this);
        // With keyframes at 0, 0.7 and 1, scale reaches 1 at 700 ms and holds. Alpha falls from
        // 255 to 178 by 700 ms and to 0 at 1000 ms.
        b.addFloatKeyframes(keyframes, DrawableBase.SCALE, new Float[]{0f, 1f, 1f});
        b.addIntKeyframes(keyframes, DrawableBase.ALPHA, new Integer[]{255, 178, 0});

        b.duration = 1000L;
        PathInterpolatorHolder interpolatorHolder = new PathInterpolatorHolder(new PathInterpolator(.21f, .53f, .56f, .8f));
        interpolatorHolder.fractions = keyframes;
        b.interpolator = interpolatorHolder;

        return b.buildAnimator();
    }

    @Override
    public final void drawShape(Canvas canvas, Paint paint) {
        // With no draw bounds set, nothing is drawn.
        if (this.drawBounds != null) {
            paint.setStyle(Paint.Style.STROKE);

            // The radius is half the shorter side, and the stroke is a twelfth of the radius by
            // integer division: bounds of 100 by 80 give radius 40 and stroke 3.
            int circleWidth = Math.min(this.drawBounds.width(), this.drawBounds.height());
            int circleRadius = circleWidth / 2;
            int strokeWidth = circleRadius / 12;

            paint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(this.drawBounds.centerX(), this.drawBounds.centerY(), circleRadius, paint);
        }
    }
}
