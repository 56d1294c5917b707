/*
 * Runnable that collects what can go into a clicked equipment slot and, if there is anything to
 * show, adds an EquipmentSlotItemsDialog scene to the hosting activity. It reads the slot and the
 * owning fragment from the SlotClickListener it was built with. It then looks up the item already
 * in that slot and filters the fragment's items into unequipped candidates.
 */
package com.dalrifen.inventory;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemEquipInfo;

import com.dalrifen.TransitionController;

public final class SlotItemsLoader implements Runnable {

    public final CharacterEquipmentFragment.SlotClickListener state;

    public SlotItemsLoader(CharacterEquipmentFragment.SlotClickListener state) {
        this.state = state;
    }

    @Override
    public final void run() {
        CharacterEquipmentFragment.SlotClickListener cl = this.state;

        EquipSlot slot = cl.slot;

        ItemEquipInfo equippedItem = cl.outer.findItemInSlot(slot);
        List<ItemEquipInfo> availableItems = new ArrayList<>();

        // If tried to equip off-hand when holding a bow, then show arrows instead
        ItemEquipInfo hand;
        // With a BOW in HAND, the off-hand list holds unequipped ARROW items whatever their
        // applicableSlots say. Otherwise it holds unequipped items whose applicableSlots include
        // the slot. In both branches, an item with any entry in equippedSlots is left out.
        if (slot == EquipSlot.OFF_HAND
                && (hand = cl.outer.findItemInSlot(EquipSlot.HAND)) != null
                && hand.item.type == ItemType.BOW) {
            for (ItemEquipInfo i : cl.outer.equipmentData.items) {
                if (i.item.type == ItemType.ARROW && i.equippedSlots.isEmpty()) {
                    availableItems.add(i);
                }
            }
        } else {
            for (ItemEquipInfo i : cl.outer.equipmentData.items) {
                if (i.applicableSlots.contains(slot) && i.equippedSlots.isEmpty()) {
                    availableItems.add(i);
                }
            }
        }

        // The dialog opens if either list has content, so an equipped item with no alternatives
        // still shows.
        if (equippedItem == null && availableItems.isEmpty()) {
            // Cannot equip
            return;
        }

        // The activity must implement TransitionController, or this cast throws
        // ClassCastException.
        TransitionController sheet = (TransitionController) cl.outer.requireActivity();
        if (sheet == null) {
            return;
        }

        sheet.addScene(new EquipmentSlotItemsDialog(cl.outer, sheet, slot, equippedItem, availableItems));
    }
}
