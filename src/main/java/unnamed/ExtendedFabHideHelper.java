/*
 * Hide motion for an ExtendedFloatingActionButton. It supplies the hide motion spec and keeps the
 * button visible while the animation runs. At the end it sets the button GONE unless the animation
 * was cancelled. Progress is recorded in the button's s field, 1 while hiding and 0 afterwards,
 * and shouldCancel reads that field and the visibility to decide whether a new hide request should
 * be skipped.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabHideHelper extends FabMotionStrategy {

    public final ExtendedFloatingActionButton fab;
    public boolean hideCancelled;

    public ExtendedFabHideHelper(
        ExtendedFloatingActionButton extendedFab,
        FabSize collapsedSize) {
        super(extendedFab, collapsedSize);
        this.fab = extendedFab;
    }

    @Override
    public final int getMotionSpecResource() {
        return AnimatorResourceIds.mtrl_extended_fab_hide_motion_spec;
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        // Reset runs whether the animation finished or was cancelled, because cancel is followed
        // by end.
        fab.s = 0;

        // A cancelled hide leaves the button visible.
        if (!hideCancelled) {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStateChange() {

    }

    @Override
    public final void onAnimationCancel() {
        super.onAnimationCancel();
        hideCancelled = true;
    }

    @Override
    public final void performNow() {
        // Hides immediately without animating and without changing s.
        fab.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        hideCancelled = false;
        // Keeps the button visible for the whole animation; it leaves the layout only in
        // onAnimationEnd.
        fab.setVisibility(View.VISIBLE);
        fab.s = 1;
    }

    /**
     * Example: a visible button with s at 1, already hiding, gives true; a button that is not
     * visible gives true unless s is 2.
     */
    @Override
    public final boolean shouldCancel() {
        int visibility = fab.getVisibility();
        if (visibility != View.VISIBLE) {
            return fab.s != 2;
        }
        return fab.s == 1;
    }
}
