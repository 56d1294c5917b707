/*
 * Extends ItemData with a list of equip slots that Jackson fills from the JSON property
 * "equipped_slots" through the annotated setter.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.inventory.EquipSlot;

import java.util.List;

public class EquippedSlotsData extends ItemData {
    public List<EquipSlot> equippedSlots;

    @JsonSetter("equipped_slots")
    public void setEquippedSlots(List<EquipSlot> equippedSlots) {
        this.equippedSlots = equippedSlots;
    }
}
