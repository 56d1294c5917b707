/*
 * Carries a player's info and an item count, bound by Jackson from keys player_info and
 * items_count; itemsCount stays 0 and playerInfo null when absent.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.character.PlayerInfo;

import java.io.Serializable;

public class PlayerInventoryInfo implements Serializable {
    public PlayerInfo playerInfo;
    public int itemsCount;

    @JsonSetter("items_count")
    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    @JsonSetter("player_info")
    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }
}
