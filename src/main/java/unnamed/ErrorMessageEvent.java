/*
 * Event holding a player-facing error text; format ignores its context argument and returns the
 * message exactly as given.
 */
package unnamed;

import android.content.Context;

/** An error to show the player; the game window shows it when no screen handles it. */
public class ErrorMessageEvent {
    public final CharSequence message;

    public ErrorMessageEvent(CharSequence message) {
        this.message = message;
    }

    public CharSequence format(Context context) {
        return message;
    }
}
