/*
 * Holds one battle reward, which Jackson fills from the JSON key item.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/** One reward of a won battle: the item the player gets. */
public class BattleReward implements Serializable {

    public ItemData itemData;

    @JsonSetter("item")
    public void setItemData(ItemData itemData) {
        this.itemData = itemData;
    }
}
