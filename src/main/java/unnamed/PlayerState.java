/*
 * Serializable player snapshot whose three fields Jackson fills from the JSON keys "player_info",
 * "items" and "steel".
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.character.PlayerInfo;

import java.io.Serializable;
import java.util.List;

public class PlayerState implements Serializable {
    public PlayerInfo playerInfo;
    public List items;
    public long steel;

    @JsonSetter("items")
    public void setItems(List<EnchantInfo> items) {
        this.items = items;
    }

    @JsonSetter("player_info")
    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    @JsonSetter("steel")
    public void setSteel(long steel) {
        this.steel = steel;
    }
}
