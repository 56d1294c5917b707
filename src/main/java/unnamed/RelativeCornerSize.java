/*
 * Material corner size that scales with the shape: the radius is percent times the height of the
 * bounds, so 0.25 on a 40-pixel-tall rect gives 10. Instances compare and hash by percent alone.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

import lombok.AllArgsConstructor;

/**
 * Lombok generates the one-argument constructor that takes percent.
 */
@AllArgsConstructor
public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    @Override
    public final float getCornerSize(final RectF bounds) {
        return this.percent * bounds.height();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o)
            return true;
        else if (!(o instanceof RelativeCornerSize)) return false;
        // Exact float comparison, with no tolerance.
        return this.percent == ((RelativeCornerSize) o).percent;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over the single boxed value gives 31 + Float.hashCode(percent).
        return Arrays.hashCode(new Object[]{this.percent});
    }
}
