/*
 * Reads and writes four keys in the private "session" preferences file; getters return null for an
 * unset key, and writes use apply, which updates memory at once and disk later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved sign-in: the account's sign-in token, the game server's cookie and the session of the
 * chosen character. It is kept in the app's preferences, so a later start goes on with it.
 */
public class SessionStore {
    private static final String TOKEN = "token";
    private static final String COOKIE = "cookie";
    private static final String PLAYER_ID = "player_id";
    private static final String SESSION_TOKEN = "session_token";

    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return preferences.getString(TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(TOKEN, token).apply();
    }

    public String getCookie() {
        return preferences.getString(COOKIE, null);
    }

    public void setCookie(String cookie) {
        preferences.edit().putString(COOKIE, cookie).apply();
    }

    public String getSessionToken() {
        return preferences.getString(SESSION_TOKEN, null);
    }

    /** The chosen character and its session on the game server. */
    public void setCharacterSession(int playerId, String sessionToken) {
        // Both values go into one edit, so they are saved together.
        preferences.edit().putInt(PLAYER_ID, playerId).putString(SESSION_TOKEN, sessionToken).apply();
    }

    /** A character session is saved, so the player can be fetched without signing in. */
    public boolean hasCredentials() {
        // Only the session token counts here; a saved player id on its own does not.
        return getSessionToken() != null;
    }

    public void clear() {
        // Removes every key, the token and cookie included, not just the character session.
        preferences.edit().clear().apply();
    }
}
