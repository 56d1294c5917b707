/*
 * Jackson maps each annotated JSON key straight onto its public field. Keys absent from the answer
 * leave false or null.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonSetter;

/** Answer to joining a battle or attacking a player: in battle or not, the player, a message. */
public class BattleEntryResult {
    @JsonSetter("in_battle")
    public boolean inBattle;
    @JsonSetter("player_info")
    public PlayerInfo playerInfo;
    @JsonSetter("message")
    public String message;
}
