/*
 * Maps an animation fraction to a value by piecewise interpolation over evenly spaced samples in
 * an array, clamping inputs outside the open range 0 to 1 to the endpoints.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * Uses linear interpolation between data points provided in an array of floats.
 */
public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Example: five values give step 0.25, and input 0.6 gives position 2, diff 0.1 and weight
        // 0.4 within that segment; the min keeps position + 1 inside the array.
        int position = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float quantizedValue = position * step;
        float diff = input - quantizedValue;
        float weight = diff / step;

        return MathUtils.lerp(values[position + 1], values[position], weight, values[position]);
    }
}
