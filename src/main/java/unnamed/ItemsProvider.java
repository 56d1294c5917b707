/*
 * Backpack payload that Jackson fills through its setters; getPlayerInfo exposes the character for
 * PlayerAwareContent, and getItems narrows the item list by a name search.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.character.PlayerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's backpack as the inventory service sends it: the character, the items and the used
 * capacity. getItems gives the items whose name holds a search query.
 */
public class ItemsProvider implements Serializable, PlayerAwareContent {
    public PlayerInfo character;
    public List<ItemData> items = new ArrayList<>();
    public int usedCapacity;

    @JsonSetter("character")
    public void setCharacter(PlayerInfo character) {
        this.character = character;
    }

    @JsonSetter("items")
    public void setItems(List<ItemData> items) {
        this.items = items;
    }

    @JsonSetter("used_capacity")
    public void setUsedCapacity(int usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    @Override
    public PlayerInfo getPlayerInfo() {
        return character;
    }

    /** A null or empty query gives all items; otherwise the match ignores case. */
    public List<ItemData> getItems(String query) {
        if (query == null || query.isEmpty()) {
            // Returns the held list itself, not a copy, so changes made by the caller show up
            // here.
            return items;
        }
        // Both sides are lowercased with the default locale; for example, query "Sword" becomes
        // "sword" and matches an item named "Long sword".
        String needle = query.toLowerCase();
        List<ItemData> found = new ArrayList<>();
        for (ItemData item : items) {
            // Items without a name never match a non-empty query.
            if (item.name != null && item.name.toLowerCase().contains(needle)) {
                found.add(item);
            }
        }
        return found;
    }
}
