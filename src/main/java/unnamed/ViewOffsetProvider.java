/*
 * Supplies vertical and horizontal float offsets for a view within a group.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewOffsetProvider {
    float getVerticalOffset(View view, ViewGroup viewGroup);

    float getHorizontalOffset(View view, ViewGroup viewGroup);
}
