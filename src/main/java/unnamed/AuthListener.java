/*
 * onAuthenticated is given the current activity; signOut takes no arguments.
 */
package unnamed;

import android.app.Activity;

/** The application's sign-in role: a player has signed in and chosen a character, or signs out. */
public interface AuthListener {
    void onAuthenticated(Activity activity);

    void signOut();
}
