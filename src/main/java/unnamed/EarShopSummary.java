/*
 * Response model that Jackson fills through the annotated setters, which map arena_points,
 * items_count and player_info onto the fields. itemCount comes from items_count, and keys that are
 * missing leave 0 or null.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/** The ear shop's summary: the player's arena points, how many ears they can sell, and their info. */
public class EarShopSummary implements Serializable {
    public long arenaPoints;
    public int itemCount;
    public PlayerInfo playerInfo;

    @JsonSetter("arena_points")
    public void setArenaPoints(long arenaPoints) {
        this.arenaPoints = arenaPoints;
    }

    @JsonSetter("items_count")
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @JsonSetter("player_info")
    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }
}
