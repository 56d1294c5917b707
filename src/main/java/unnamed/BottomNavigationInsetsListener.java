/*
 * Pads a BottomNavigationView above the system bottom window inset and also serves as a menu
 * callback that handles no menu events.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.ViewUtils;

/**
 * Adds the bottom window inset to the bottom padding of the view.
 */
public final class BottomNavigationInsetsListener implements MenuCallback, ViewUtils.OnApplyWindowInsetsListener {
    public final BottomNavigationView navigationView;

    public BottomNavigationInsetsListener(BottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view,
                                   WindowInsetsCompat insets,
                                   ViewUtils.RelativePadding initialPadding
    ) {
        // The inset is added to the padding passed in, not to the view's current padding. The
        // insets are returned unconsumed, so they carry on to later handling.
        initialPadding.bottom += insets.getSystemWindowInsetBottom();
        ViewCompat.setPaddingRelative(view, initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
        return insets;
    }

    /**
     * Returning false leaves every item selection unhandled by this callback.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    @Override
    public void onMenuModeChanged(MenuBuilder menu) {
    }
}
