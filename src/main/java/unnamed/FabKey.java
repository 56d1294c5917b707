/*
 * Pairs a floating action button with a transformation callback. Equality and hashing use only the
 * callback, so two keys with different buttons but equal callbacks count as one entry in a set or
 * map.
 */
package unnamed;

import com.google.android.material.animation.TransformationCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabKey {
    public final FloatingActionButton button;
    public final TransformationCallback key;

    public FabKey(FloatingActionButton button, TransformationCallback key) {
        this.button = button;
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof FabKey) && ((FabKey) o).key.equals(this.key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
