/*
 * A single method that builds the notification text, using the given context for resources.
 */
package unnamed;

import android.content.Context;

/**
 * A server message that can be shown to the player as a notification text.
 */
public interface NotificationTextProvider {
    CharSequence getText(Context context);
}
