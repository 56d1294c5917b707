/*
 * Server answer to a rename: on success the player's updated info, otherwise the reason the nick
 * was refused.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/** The rename answer: on success the renamed player's info, otherwise why the nick was refused. */
public class RenameResponse implements Serializable {
    @JsonSetter("success")
    public boolean success;
    @JsonSetter("error")
    public String error;
    @JsonSetter("player_info")
    public PlayerInfo playerInfo;
}
