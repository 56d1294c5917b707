/*
 * Callback for a menu builder, told when one of its items is selected (returning a boolean) and
 * when its mode changes.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem);

    void onMenuModeChanged(MenuBuilder menu);
}
