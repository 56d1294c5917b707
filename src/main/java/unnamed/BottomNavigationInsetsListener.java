package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Adds the bottom window inset to the bottom padding of the view.
 */
public final class BottomNavigationInsetsListener implements MenuCallback, WindowInsetsPaddingListener {
    /**
     * Receives menu callbacks but never handles a selection itself.
     */
    public final BottomNavigationView navigationView;

    public BottomNavigationInsetsListener(BottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public WindowInsetsInfo onApplyWindowInsets(View view,
                                   WindowInsetsInfo insets,
                                   RelativePaddingValues initialPadding
    ) {
        // Adds to the initial padding each time so repeated inset passes do not stack. This
        // changes the passed-in values.
        initialPadding.bottom += insets.getBottomInset();
        ViewPadding.setPaddingRelative(view, initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
        // The insets are returned untouched so child views still receive them.
        return insets;
    }

    @Override
    public boolean onNavigationItemSelected(MenuModel menu, MenuItem item) {
        // Returning false leaves item selection to other handlers.
        return false;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
    }
}
