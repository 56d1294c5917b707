/*
 * One call takes the current activity, and the chosen screen opens in its place.
 */
package unnamed;

import android.app.Activity;

/** Opens the screen the app should be on now (loader, sign-in, accounts or the game) in place of the given one. */
public interface AppNavigator {
    void navigateToStart(Activity activity);
}
