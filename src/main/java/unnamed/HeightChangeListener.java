/*
 * Single-method callback that receives the sheet view itself rather than a height value.
 */
package unnamed;

import android.view.View;

/** Hears that the chat sheet's parent changed height (CustomBottomSheetBehavior). */
public interface HeightChangeListener {
    void onHeightChanged(View sheet);
}
