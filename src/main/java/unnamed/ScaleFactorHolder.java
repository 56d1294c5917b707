/*
 * Wraps a corner size with the stored scale in an OffsetEdgeSize, except RelativeCornerSize
 * instances, which are returned unwrapped.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;

public final class ScaleFactorHolder {
    public final float scale;

    public ScaleFactorHolder(float scale) {
        this.scale = scale;
    }

    public final CornerSize wrap(CornerSize size) {
        return size instanceof RelativeCornerSize ? size : new OffsetEdgeSize(scale, size);
    }
}
