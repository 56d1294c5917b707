/*
 * The window receives drawer item selections through the inherited listener method, and
 * navigateToLocation answers with a boolean.
 */
package unnamed;

import com.google.android.material.navigation.NavigationView;

/** The game window as its drawer's listener and the way back to the location screen. */
public interface GameNavigator extends NavigationView.OnNavigationItemSelectedListener {
    boolean navigateToLocation();
}
