/*
 * Passes each menu click through wrapper.m, then hands the item it returns to the delegate
 * listener. The delegate's return value becomes this listener's result.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemClickWrapper implements MenuItem.OnMenuItemClickListener {
    public final ym0 wrapper;
    public final MenuItem.OnMenuItemClickListener delegate;

    public MenuItemClickWrapper(ym0 wrapper, MenuItem.OnMenuItemClickListener delegate) {
        this.wrapper = wrapper;
        this.delegate = delegate;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        item = wrapper.m(item);
        return delegate.onMenuItemClick(item);
    }
}
