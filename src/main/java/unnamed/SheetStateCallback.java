/*
 * Cancels the bottom sheet dialog when its sheet reaches state 5,
 * BottomSheetBehavior.STATE_HIDDEN, for example after it is swiped away. Slide progress is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetDialog animator;

    public SheetStateCallback(BottomSheetDialog animator) {
        this.animator = animator;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {

    }

    @Override
    public final void onStateChanged(View view, int state) {
        if (state == 5) {
            this.animator.cancel();
        }
    }
}
