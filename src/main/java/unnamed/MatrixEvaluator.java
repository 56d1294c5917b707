package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float t, Object startValue, Object endValue) {
        // Both values are only type-checked; no interpolated value is produced.
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;

        // Always returns null. A non-null start or end that is not a Matrix throws
        // ClassCastException first.
        return null;
    }
}
