/*
 * The application implements this interface; screens call it for the device string, the ready
 * signal, and shortcut navigation from a given activity.
 */
package unnamed;

import android.app.Activity;

/**
 * What the application tells and does for screens: the device it runs on (sent to the game server
 * as "vendor"), that it is ready, and opening a game screen by its shortcut name.
 */
public interface AppServices {
    String getDeviceInfo();

    void onReady();

    void openShortcut(Activity activity, String shortcut);
}
