/*
 * Server answer to character creation. On success it holds the new player and the session token;
 * otherwise it holds an error message for the nick field.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The game server's answer to a new character: on success the new player and its session; else
 * the error to show under the nick (none means the account session is gone).
 */
public class RegistrationResponse implements Serializable {
    /**
     * Fields without annotations are read under their own names.
     */
    public boolean success;
    public String error;

    @JsonProperty("player_info")
    public PlayerInfo playerInfo;

    @JsonProperty("session_token")
    public String sessionToken;
}
