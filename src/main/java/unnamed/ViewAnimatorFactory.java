/*
 * Builds a keyframed ValueAnimator for this drawable in one of two styles picked by type: 0 gives
 * a 1000 ms grow-and-fade, and any other value gives a 1200 ms turn about two axes.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ViewAnimatorFactory extends ShapeDrawableBase {
    public final int type;

    public ViewAnimatorFactory(int type) {
        super(0);
        this.type = type;
        // Every type except 1 starts at scale 0; type 1 keeps whatever scale the superclass set.
        if(type != 1) {
            this.setScale(0f);
        }
    }

    @Override
    public final ValueAnimator createAnimator() {
        Integer zero = 0;
        switch(this.type) {
            case 0: {
                float[] fractions = new float[]{0f, 1f};
                KeyframeAnimationBuilder builder = new KeyframeAnimationBuilder(this);
                Float[] scales = new Float[]{0f, 1f};
                // Scale rises from 0 to 1 while alpha falls from 255 to 0 over the same fractions,
                // so the shape grows as it fades out.
                builder.addFloatKeyframes(fractions, DrawableBase.SCALE, scales);
                Integer[] alphas = new Integer[]{255, zero};
                builder.addIntKeyframes(fractions, DrawableBase.ALPHA, alphas);
                builder.duration = 1000L;
                builder.setDefaultInterpolator(fractions);
                return builder.buildAnimator();
            }
            default: {
                float[] fractions = new float[]{0f, 0.5f, 1f};
                KeyframeAnimationBuilder builder = new KeyframeAnimationBuilder(this);
                Integer[] values = new Integer[3];
                values[0] = zero;
                // ROTATE_X reaches -180 by fraction 0.5 and holds, while ROTATE_Y stays 0 until
                // 0.5 and then turns to -180 by 1; at fraction 0.5, X is -180 and Y is 0.
                Integer halfTurn = -180;
                values[1] = halfTurn;
                values[2] = halfTurn;
                builder.addIntKeyframes(fractions, DrawableBase.ROTATE_X, values);
                values = new Integer[]{zero, zero, halfTurn};
                builder.addIntKeyframes(fractions, DrawableBase.ROTATE_Y, values);
                builder.duration = 1200L;
                builder.setDefaultInterpolator(fractions);
                return builder.buildAnimator();
            }
        }
    }
}
