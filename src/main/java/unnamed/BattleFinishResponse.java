/*
 * Jackson deserializes this as the "battle-finish" subtype of AbstractMotionHelper, and its
 * setters store the "player_info" and "result" keys in public fields.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.character.PlayerInfo;

@JsonTypeName("battle-finish")
public class BattleFinishResponse extends AbstractMotionHelper {

    public PlayerInfo playerInfo;
    public BattleResult result;

    @JsonSetter("player_info")
    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    @JsonSetter("result")
    public void setResult(BattleResult result) {
        this.result = result;
    }

}
