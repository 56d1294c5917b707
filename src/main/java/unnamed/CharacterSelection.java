/*
 * Jackson-read reply to a character choice: flags for unauthorized and reauthorization_required,
 * plus player_info and session_token for a successful choice.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The game server's answer to a character choice: the player and its session, or why not. */
public class CharacterSelection implements Serializable {
    public boolean unauthorized;

    @JsonProperty("reauthorization_required")
    public boolean reauthorizationRequired;

    @JsonProperty("player_info")
    public PlayerInfo playerInfo;

    @JsonProperty("session_token")
    public String sessionToken;
}
