/*
 * Holds the stash screen's numbers as Jackson reads them from snake_case keys. Any missing key
 * leaves its field at 0 or null. Counts and capacities are ints, and both money fields are longs.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.character.PlayerInfo;

import java.io.Serializable;

/** The stash NPC's summary: the player, the item counts and capacities, and the money on each side. */
public class StashSummary implements Serializable {
    public PlayerInfo player;
    /**
     * Count and capacity come for each side, stash and backpack. Nothing here checks that a count
     * stays within its capacity.
     */
    public int stashItemCount;
    public int stashCapacity;
    public int backpackItemCount;
    public int backpackCapacity;
    /**
     * Money is long on both sides, so moving it between them cannot overflow an int range here.
     */
    public long backpackMoney;
    public long stashMoney;

    @JsonSetter("player")
    public void setPlayer(PlayerInfo player) {
        this.player = player;
    }

    @JsonSetter("stash_item_count")
    public void setStashItemCount(int stashItemCount) {
        this.stashItemCount = stashItemCount;
    }

    @JsonSetter("stash_capacity")
    public void setStashCapacity(int stashCapacity) {
        this.stashCapacity = stashCapacity;
    }

    @JsonSetter("backpack_item_count")
    public void setBackpackItemCount(int backpackItemCount) {
        this.backpackItemCount = backpackItemCount;
    }

    @JsonSetter("backpack_capacity")
    public void setBackpackCapacity(int backpackCapacity) {
        this.backpackCapacity = backpackCapacity;
    }

    @JsonSetter("backpack_money")
    public void setBackpackMoney(long backpackMoney) {
        this.backpackMoney = backpackMoney;
    }

    @JsonSetter("stash_money")
    public void setStashMoney(long stashMoney) {
        this.stashMoney = stashMoney;
    }
}
