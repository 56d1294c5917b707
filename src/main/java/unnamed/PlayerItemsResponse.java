/*
 * Jackson-bound holder for a player_info object and an items list, each filled through its own
 * setter from the matching snake_case key.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.character.PlayerInfo;

import java.io.Serializable;
import java.util.List;

public class PlayerItemsResponse implements Serializable {

    public PlayerInfo playerInfo;
    public List items;

    @JsonSetter("items")
    public void setItems(List<ItemEntry> items) {
        this.items = items;
    }

    @JsonSetter("player_info")
    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }
}
