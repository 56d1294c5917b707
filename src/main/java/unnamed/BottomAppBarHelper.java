/*
 * On each change notification, fetches the BottomAppBar from the owning BottomAppBarFabAnimator;
 * the getClass call throws NullPointerException when the bar is null.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarHelper extends DiffCallback2 {
    public final BottomAppBarFabAnimator bottomAppBarOwner;

    public BottomAppBarHelper(BottomAppBarFabAnimator b) {
        this.bottomAppBarOwner = b;
    }

    @Override
    public final void onChanged() {
        BottomAppBar m = this.bottomAppBarOwner.bar;
        int ignored = BottomAppBar.w0;
        m.getClass();
    }
}
