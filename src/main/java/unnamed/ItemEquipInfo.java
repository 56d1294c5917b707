/*
 * Serializable holder for an item's equip state, filled by Jackson through setters mapped to the
 * keys equippable, applicable_slots, equipped_slots and item. The lists are stored exactly as
 * passed in, and each field stays at its default when its key is absent.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.inventory.EquipSlot;

import java.io.Serializable;
import java.util.List;

public class ItemEquipInfo implements Serializable {

  public boolean equippable;
  public List<EquipSlot> applicableSlots;
  public List<EquipSlot> equippedSlots;
  public ItemData item;

  @JsonSetter("equippable")
  public void setEquippable(boolean equippable) {
    this.equippable = equippable;
  }

  @JsonSetter("applicable_slots")
  public void setApplicableSlots(List<EquipSlot> applicableSlots) {
    this.applicableSlots = applicableSlots;
  }

  @JsonSetter("equipped_slots")
  public void setEquippedSlots(List<EquipSlot> equippedSlots) {
    this.equippedSlots = equippedSlots;
  }

  @JsonSetter("item")
  public void setItem(ItemData item) {
    this.item = item;
  }
}
