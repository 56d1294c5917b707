package unnamed;

import android.view.View;

public final class SheetStateCallback extends SheetCallback {

    public final CancelableSheet animator;

    public SheetStateCallback(CancelableSheet animator) {
        this.animator = animator;
    }

    @Override
    public final void onSlide(View view) {

    }

    @Override
    public final void onStateChanged(int state, View view) {
        // Only state 5 cancels the animator; slides and other states are ignored.
        if (state == 5) {
            this.animator.cancel();
        }
    }
}
