/*
 * Holds the equipment screen's content, filled through the Jackson setters, and is what
 * EquipmentCallback passes to the fragment.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.character.PlayerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The character's equipment as the inventory service sends it: the items with their slots, the
 * warnings to show, the player's info and whether the premium status is hidden.
 */
public class EquipmentState implements Serializable {
    /**
     * Starts as an empty list, so a response without "items" leaves it empty, while an explicit
     * null in the response replaces it with null; warnings behaves the same.
     */
    public List<ItemEquipInfo> items = new ArrayList<>();
    public List<String> warnings = new ArrayList<>();
    public PlayerInfo info;
    /**
     * Stays false when the response has no "premium" key.
     */
    public boolean premium;

    @JsonSetter("items")
    public void setItems(List<ItemEquipInfo> items) {
        this.items = items;
    }

    @JsonSetter("warnings")
    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    @JsonSetter("info")
    public void setInfo(PlayerInfo info) {
        this.info = info;
    }

    @JsonSetter("premium")
    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
