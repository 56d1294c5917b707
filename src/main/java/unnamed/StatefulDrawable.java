/*
 * MaterialShapeDrawable whose isStateful always returns true, so it is always reported as reacting
 * to state changes.
 */
package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class StatefulDrawable extends MaterialShapeDrawable {

    public StatefulDrawable() {
    }

    @Override
    public final boolean isStateful() {
        return true;
    }
}
