/*
 * When the FAB is animated, sets the button's translationX to whatever bar.x returns for the
 * stored index, then calls the button's i method.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabAnimator extends DiffCallback {
    public final BottomAppBar bar;
    public final int index;

    public BottomAppBarFabAnimator(BottomAppBar bottomAppBar, int i) {
        this.bar = bottomAppBar;
        this.index = i;
    }

    @Override
    public final void animateFab(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bar.x(this.index));
        // The listener gets this instance, and the second argument is passed as true.
        floatingActionButton.i(new FabAnimatorListener(this), true);
    }
}
