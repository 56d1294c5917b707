/*
 * A CornerSize that returns one fixed float whatever the bounds, with value equality so instances
 * of the same size compare equal.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class CornerSize2 implements CornerSize {
    public final float size;

    public CornerSize2(float cornerSize) {
        this.size = cornerSize;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerSize2)) {
            return false;
        }
        // Sizes are compared with ==, so for example 8.0f equals 8.0f.
        return this.size == ((CornerSize2) obj).size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
