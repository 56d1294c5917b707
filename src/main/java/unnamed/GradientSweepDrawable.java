/*
 * Draws a gradient band that slides across its bounds to make an animated sweep. onBoundsChange
 * sizes drawRect to the bounds, rebuilds the shader through updateShader and starts the animator
 * if allowed. draw turns the animator's fraction into an offset along the configured direction,
 * then rotates the shader by the tilt and translates it before filling drawRect. config and
 * animator are not set by the constructor; until config is set, nothing is drawn and the drawable
 * reports itself opaque.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class GradientSweepDrawable extends Drawable {

    public final InvalidateListener updateListener = new InvalidateListener(this, 0);
    public final Paint paint = new Paint();
    public final Rect drawRect = new Rect();
    public final Matrix shaderMatrix = new Matrix();
    public ValueAnimator animator;
    public GradientSweepConfig config;

    public GradientSweepDrawable() {
        this.paint.setAntiAlias(true);
    }

    /**
     * Starts the animator only once, and only when config asks for auto-start and a callback is
     * attached, so an unattached drawable does not animate.
     */
    public final void startAnimatorIfNeeded() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            GradientSweepConfig config = this.config;
            if (config != null && config.autoStart && getCallback() != null) {
                this.animator.start();
            }
        }
    }

    public final void updateShader() {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        // Zero-sized bounds leave the previous shader in place, because a gradient cannot be built
        // for an empty area.
        if (width != 0 && height != 0) {
            if (this.config != null) {
                int shaderWidth = this.config.fixedWidth;
                // A positive fixed size wins; otherwise the size is a ratio of the bounds, e.g.
                // widthRatio 0.5 on a 200 px wide drawable gives a 100 px gradient.
                if (shaderWidth <= 0) {
                    shaderWidth = Math.round(this.config.widthRatio * width);
                }
                int shaderHeight = this.config.fixedHeight;
                if (shaderHeight <= 0) {
                    shaderHeight = Math.round(this.config.heightRatio * height);
                }
                Shader shader;
                // Shape 1 selects a radial gradient; every other shape value gives a linear one.
                if (this.config.shape != 1) {
                    // Directions 1 and 3 run the gradient vertically, the others horizontally
                    boolean vertical = this.config.direction == 1 || this.config.direction == 3;
                    float endX = vertical ? 0 : shaderWidth;
                    float endY = vertical ? shaderHeight : 0;
                    shader = new LinearGradient(0.0f, 0.0f, endX, endY, this.config.colors, this.config.positions, Shader.TileMode.CLAMP);
                } else {
                    // The radius is the larger side over √2, e.g. 100×60 gives 100/1.414 ≈ 70.7,
                    // centred in the shader box.
                    shader = new RadialGradient(shaderWidth / 2.0f, shaderHeight / 2.0f, (float) (Math.max(shaderWidth, shaderHeight) / Math.sqrt(2.0d)), this.config.colors, this.config.positions, Shader.TileMode.CLAMP);
                }
                this.paint.setShader(shader);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.config != null) {
            Paint paint = this.paint;
            if (paint.getShader() != null) {
                // The tilt widens the travel distance so the rotated band can clear the rect, e.g.
                // tilt 0 gives tan 0 and a travel of exactly the width or height.
                float tan = (float) Math.tan(Math.toRadians(this.config.tilt));
                float translateHeight = this.drawRect.height() + (this.drawRect.width() * tan);
                float translateWidth = this.drawRect.width() + (tan * this.drawRect.height());
                float animatedFraction = this.animator != null ? this.animator.getAnimatedFraction() : 0.0f;
                float dx = 0.0f;
                float dy = 0.0f;
                // Directions 1 and the default pass a positive start and a negative end, and
                // directions 2 and 3 the reverse, so opposite directions sweep opposite ways along
                // the same axis.
                switch (this.config.direction) {
                    case 1:
                        dy = MathOps.scaleDifference(translateHeight, -translateHeight, animatedFraction, -translateHeight);
                        break;
                    case 2:
                        dx = MathOps.scaleDifference(-translateWidth, translateWidth, animatedFraction, translateWidth);
                        break;
                    case 3:
                        dy = MathOps.scaleDifference(-translateHeight, translateHeight, animatedFraction, translateHeight);
                        break;
                    default:
                        dx = MathOps.scaleDifference(translateWidth, -translateWidth, animatedFraction, -translateWidth);
                        break;
                }
                // Reset before rotating, so the offset from the previous frame is not added again;
                // the rotation is about the rect's centre, and the translation is applied after
                // it.
                this.shaderMatrix.reset();
                this.shaderMatrix.setRotate(this.config.tilt, this.drawRect.width() / 2.0f, this.drawRect.height() / 2.0f);
                this.shaderMatrix.postTranslate(dx, dy);
                paint.getShader().setLocalMatrix(this.shaderMatrix);
                canvas.drawRect(this.drawRect, paint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // -1 and -3 are PixelFormat OPAQUE and TRANSLUCENT; the drawable is translucent only when
        // config reports alpha or transparent regions.
        return (this.config == null || (!this.config.hasAlpha && !this.config.hasTransparentRegions)) ? -1 : -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // drawRect starts at the origin rather than at the bounds' offset, so draw fills from
        // (0,0) with the bounds' size.
        this.drawRect.set(0, 0, rect.width(), rect.height());
        updateShader();
        startAnimatorIfNeeded();
    }

    /**
     * Alpha and color filter are ignored; the look comes only from the config colors.
     */
    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
