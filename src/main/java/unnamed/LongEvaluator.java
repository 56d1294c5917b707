/*
 * A Long TypeEvaluator for Android property animators.
 */
package unnamed;

import android.animation.TypeEvaluator;

/** Animates a whole amount: the value between start and end at the fraction, rounded down. */
public final class LongEvaluator implements TypeEvaluator<Long> {
    /**
     * Example: start 10, end 20 and fraction 0.55 give 10 + 5 = 15. The cast drops the fraction
     * toward zero, so a falling range rounds up.
     */
    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        return startValue + (long) (fraction * (endValue - startValue));
    }
}
