package unnamed;

import android.view.MenuItem;

/**
 * Receives item selections and mode changes from a MenuModel.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem);

    void onMenuModeChanged(MenuModel menu);
}
