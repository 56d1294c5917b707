/*
 * Builds the ValueAnimator for a keyframe drawable, choosing one of five keyframe specs by the
 * animationType that the constructor used has fixed. Types 0, 1, 2 and 4 animate the PROGRESS
 * property from 0 up to 1 and back, and they differ only in duration and keyframe timing. Type 3
 * animates ALPHA instead. The constructor arguments are never read; they only select the overload,
 * which sets animationType and the starting progress or alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorBuilder extends KeyframeDrawable {
    public final int animationType;

    @Override
    public final ValueAnimator createAnimator() {
        int type = this.animationType;
        FloatProperty progress = DrawableBase.PROGRESS;

        switch (type) {
            // Types 0 and 2 give the same curve: progress rises to 1 at the midpoint and returns
            // to 0 over 2000 ms. Type 1 is the same curve over 1200 ms.
            case 0: {
                float[] fractions = new float[]{0.0F, 0.5F, 1.0F};
                KeyframeAnimationBuilder builder = new KeyframeAnimationBuilder(this);
                builder.addFloatKeyframes(fractions, progress, new Float[]{0.0F, 1.0F, 0.0F});
                builder.duration = 2000L;
                builder.setDefaultInterpolator(fractions);
                return builder.buildAnimator();
            }
            case 1: {
                float[] fractions = new float[]{0.0F, 0.5F, 1.0F};
                KeyframeAnimationBuilder builder = new KeyframeAnimationBuilder(this);
                builder.addFloatKeyframes(fractions, progress, new Float[]{0.0F, 1.0F, 0.0F});
                builder.duration = 1200L;
                builder.setDefaultInterpolator(fractions);
                return builder.buildAnimator();
            }
            case 2: {
                float[] fractions = new float[]{0.0F, 0.5F, 1.0F};
                KeyframeAnimationBuilder builder = new KeyframeAnimationBuilder(this);
                builder.addFloatKeyframes(fractions, progress, new Float[]{0.0F, 1.0F, 0.0F});
                builder.duration = 2000L;
                builder.setDefaultInterpolator(fractions);
                return builder.buildAnimator();
            }
            case 3: {
                // Alpha stays at 0 until fraction 0.39, reaches 255 at 0.4 and fades back to 0 by
                // 1.0. Over 1200 ms the rise happens between 468 and 480 ms.
                float[] fractions = new float[]{0.0F, 0.39F, 0.4F, 1.0F};
                KeyframeAnimationBuilder builder = new KeyframeAnimationBuilder(this);
                builder.addIntKeyframes(fractions, DrawableBase.ALPHA, new Integer[]{0, 0, 255, 0});
                builder.duration = 1200L;
                builder.setDefaultInterpolator(fractions);
                return builder.buildAnimator();
            }
            default: {
                // Progress peaks at fraction 0.4 (560 ms of 1400) and is back to 0 at 0.8 (1120
                // ms). It stays at 0 for the remaining 280 ms.
                float[] fractions = new float[]{0.0F, 0.4F, 0.8F, 1.0F};
                KeyframeAnimationBuilder builder = new KeyframeAnimationBuilder(this);
                builder.addFloatKeyframes(fractions, progress, new Float[]{0.0F, 1.0F, 0.0F, 0.0F});
                builder.duration = 1400L;
                builder.setDefaultInterpolator(fractions);
                return builder.buildAnimator();
            }
        }
    }

    public AnimatorBuilder() {
        super(0);
        this.animationType = 0;
        this.setProgress(0.0F);
    }

    public AnimatorBuilder(Object owner) {
        super(0);
        this.animationType = 2;
        // Type 2 starts at alpha 153 out of 255.
        this.setAlpha(153);
        this.setProgress(0.0F);
    }

    public AnimatorBuilder(int scaleIndefiniteAnimatorDurationScale) {
        super(0);
        this.animationType = 1;
        this.setProgress(0.0F);
    }

    public AnimatorBuilder(MathUtils spec) {
        super(0);
        this.animationType = 3;
        // Type 3 starts fully transparent and, unlike the other constructors, leaves progress
        // unset.
        this.setAlpha(0);
    }

    public AnimatorBuilder(AnimationSpec spec) {
        super(0);
        this.animationType = 4;
        this.setProgress(0.0F);
    }
}
