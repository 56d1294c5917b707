/*
 * The blacksmith's repair list as read from JSON, with the player's info. The same type holds the
 * first load and the answer after a repair.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

/** The blacksmith's repair list, as loaded and as answered after a repair, with the player's info. */
public class RepairContent implements Serializable {
    /**
     * Filled by the annotated setters during JSON reading.
     */
    public PlayerInfo playerInfo;
    public List<RepairItem> items;

    @JsonSetter("player_info")
    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    @JsonSetter("items")
    public void setItems(List<RepairItem> items) {
        this.items = items;
    }
}
