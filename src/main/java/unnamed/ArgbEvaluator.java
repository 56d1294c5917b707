/*
 * Blends two packed ARGB colours for Android property animation and offers one shared stateless
 * INSTANCE. Colour channels are blended in linear light through MathUtils.lerp, then converted
 * back and repacked into an Integer.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    // Interpolates the colour channels in linear space (gamma 2.2)
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = (Integer) startValue;
        // Alpha is scaled to 0..1, but unlike the colour channels it is never gamma-converted.
        float startA = (float)(startColor >> 24 & 255) / 255.0F;
        int endColor = (Integer) endValue;
        // Each channel byte is masked and scaled to 0..1, then raised to 2.2, so a byte of 128
        // gives 0.502^2.2 ≈ 0.22.
        float startR = (float)Math.pow((double)((float)(startColor >> 16 & 255) / 255.0F), 2.2);
        float startG = (float)Math.pow((double)((float)(startColor >> 8 & 255) / 255.0F), 2.2);
        float startB = (float)Math.pow((double)((float)(startColor & 255) / 255.0F), 2.2);
        float endR = (float)Math.pow((double)((float)(endColor >> 16 & 255) / 255.0F), 2.2);
        float endG = (float)Math.pow((double)((float)(endColor >> 8 & 255) / 255.0F), 2.2);
        float endB = (float)Math.pow((double)((float)(endColor & 255) / 255.0F), 2.2);
        float alpha = MathUtils.lerp((float)(endColor >> 24 & 255) / 255.0F, startA, fraction, startA);
        float red = MathUtils.lerp(endR, startR, fraction, startR);
        float green = MathUtils.lerp(endG, startG, fraction, startG);
        float blue = MathUtils.lerp(endB, startB, fraction, startB);
        // 0.4545… is 1/2.2, which undoes the earlier power: 0.22 returns to about 0.502, which is
        // 128 after scaling.
        red = (float)Math.pow((double)red, 0.45454545454545453) * 255.0F;
        green = (float)Math.pow((double)green, 0.45454545454545453) * 255.0F;
        blue = (float)Math.pow((double)blue, 0.45454545454545453) * 255.0F;
        return Math.round(alpha * 255.0F) << 24 | Math.round(red) << 16 | Math.round(green) << 8 | Math.round(blue);
    }
}
