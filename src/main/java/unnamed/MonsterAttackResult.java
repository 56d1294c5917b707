/*
 * Jackson fills the fields by key; battleId is a Long, so it can be null when no battle started.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonSetter;

/** Answer to attacking a monster: the battle started (its id) or not (null and a message). */
public class MonsterAttackResult {
    @JsonSetter("success")
    public boolean success;
    @JsonSetter("battle_id")
    public Long battleId;
    @JsonSetter("message")
    public String message;
    @JsonSetter("player")
    public PlayerInfo player;
}
