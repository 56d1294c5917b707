/*
 * Collects keyframe series per property name and turns them into an ObjectAnimator on a drawable
 * target that repeats forever. Callers register series with addFloatKeyframes or addIntKeyframes
 * and may set duration, offset and interpolator. buildAnimator then emits one PropertyValuesHolder
 * per registered property, each rotated to begin at the keyframe at index offset.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class KeyframeAnimationBuilder {

    public final DrawableBase target;

    /**
     * Keyed by property name, so adding a second series for the same property replaces the first.
     * Holder order follows HashMap iteration order.
     */
    public final HashMap<String, KeyframeValues> propertyValues;

    public long duration;
    public Interpolator interpolator;
    /**
     * Index of the keyframe each series starts from. It must be below every series' fractions
     * length, since fractions[offset] is read directly.
     */
    public int offset;

    public KeyframeAnimationBuilder(DrawableBase target) {
        duration = 2000L;
        offset = 0;
        propertyValues = new HashMap<>();
        this.target = target;
    }

    /**
     * Throws IllegalStateException naming both lengths when they differ, e.g. 3 fractions against
     * 4 values.
     */
    public static void checkLengths(int fractionsLength, int valuesLength) {
        if (fractionsLength != valuesLength) {
            throw new IllegalStateException(String.format(
                    Locale.getDefault(),
                    "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]",
                    fractionsLength, valuesLength));
        }
    }

    public final ObjectAnimator buildAnimator() {
        HashMap<String, KeyframeValues> propertyValues = this.propertyValues;
        PropertyValuesHolder[] pvhs = new PropertyValuesHolder[propertyValues.size()];
        int index = 0;
        for (Map.Entry<String, KeyframeValues> entry : propertyValues.entrySet()) {
            KeyframeValues keyframeValues = entry.getValue();
            Keyframe[] keyframes = new Keyframe[keyframeValues.fractions.length];
            // Every fraction is shifted down by this one, so the starting keyframe lands at
            // fraction 0.
            float fractionStart = keyframeValues.fractions[offset];
            for (int kfIndex = offset; kfIndex < keyframeValues.values.length + offset; kfIndex++) {
                int actualKeyframeIndex = kfIndex - offset;

                Object[] values = keyframeValues.values;
                // The modulo wraps indices past the end back to the start, so each value is
                // visited once in rotated order.
                int actualKFIndex = kfIndex % values.length;

                float fraction = keyframeValues.fractions[actualKFIndex] - fractionStart;
                // A keyframe before the offset goes negative after the shift and gets the last
                // fraction added. With offset 0 nothing wraps: fractions {0.2, 0.6, 1.0} become 0,
                // 0.4, 0.8.
                if (fraction < 0) {
                    fraction += keyframeValues.fractions[keyframeValues.fractions.length - 1];
                }
                // The series subclass picks the keyframe type: IntKeyframeValues gives int
                // keyframes, SteppedFloatSeries gives float ones, and anything else gives object
                // keyframes.
                if (keyframeValues instanceof IntKeyframeValues) {
                    keyframes[actualKeyframeIndex] = Keyframe.ofInt(fraction, ((Integer) keyframeValues.values[actualKFIndex]));
                } else if (keyframeValues instanceof SteppedFloatSeries) {
                    keyframes[actualKeyframeIndex] = Keyframe.ofFloat(fraction, ((Float) keyframeValues.values[actualKFIndex]));
                } else {
                    keyframes[actualKeyframeIndex] = Keyframe.ofObject(fraction, values[actualKFIndex]);
                }
            }
            pvhs[index] = PropertyValuesHolder.ofKeyframe(keyframeValues.property, keyframes);
            index++;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhs);
        animator.setDuration(duration);
        // Repeats forever, using the default duration of 2000 ms unless duration was changed
        // before this call.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public final void setDefaultInterpolator(float... points) {
        // A cubic path with control points (0.42, 0) and (0.58, 1), which is an ease-in-out curve.
        // The given points are stored on the wrapper alongside it.
        PathInterpolatorHolder pathInterpolatorHolder = new PathInterpolatorHolder(new PathInterpolator(0.42f, 0f, 0.58f, 1f));
        pathInterpolatorHolder.points = points;
        interpolator = pathInterpolatorHolder;
    }

    public final void addFloatKeyframes(float[] fractions, FloatProperty prop, Float[] keyframes) {
        // The length check runs first, so a mismatched pair never reaches the map.
        checkLengths(fractions.length, keyframes.length);
        propertyValues.put(prop.getName(), new SteppedFloatSeries(fractions, prop, keyframes));
    }

    public final void addIntKeyframes(float[] fractions, FieldAccessor prop, Integer[] keyframes) {
        checkLengths(fractions.length, keyframes.length);
        propertyValues.put(prop.getName(), new IntKeyframeValues(fractions, prop, keyframes));
    }
}
