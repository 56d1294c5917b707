/*
 * Handles equip and unequip choices made in the slot item list of EquipmentSlotItemsDialog. Each
 * choice calls the host's start2() and updates fragment.equipmentData locally. It then rebinds the
 * fragment's view, so the new state shows at once. Finally it sends takeOff or takeOn to the
 * server, with EquipmentCallback codes 4/5 or 6/7 handling the answer.
 */
package com.dalrifen.inventory;

import java.util.Collections;
import java.util.List;

import com.dalrifen.TransitionController;

import unnamed.ConstantsHolder;
import unnamed.Dispatcher;
import unnamed.EquipmentCallback;
import unnamed.ItemEquipInfo;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;

class EquipmentSlotCallback implements Dispatcher.SlotListener {

    public final EquipmentSlotItemsDialog owner;

    public EquipmentSlotCallback(EquipmentSlotItemsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onUnequip(ItemEquipInfo equipInfo) {
        // An item with no equipped slots is ignored. Otherwise only the first slot in its list is
        // taken off.
        if (!equipInfo.equippedSlots.isEmpty()) {
            CharacterEquipmentFragment fragment = owner.fragment;
            EquipSlot slot = (EquipSlot)equipInfo.equippedSlots.get(0);
            TransitionController host = (TransitionController)fragment.requireActivity();
            if (host != null) {
                host.start2();
                // Clears the slot on every item that holds it, not only on equipInfo. Because
                // setEquippedSlots gets an empty list, such an item also loses any other slots it
                // held.
                for (ItemEquipInfo e : (List<ItemEquipInfo>) fragment.equipmentData.items) {
                    if (e.equippedSlots.contains(slot)) {
                        e.setEquippedSlots(Collections.<EquipSlot>emptyList());
                    }
                }
                fragment.bindContent(fragment.getView(), fragment.equipmentData);
                EquipmentCallback onSuccess = new EquipmentCallback(fragment, 4);
                EquipmentCallback onError = new EquipmentCallback(fragment, 5);
                fragment.inventoryService.takeOff(slot).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get()).subscribe(new ResultObserver(onSuccess, onError));
            }
        }

    }

    @Override
    public final void onEquip(ItemEquipInfo equipInfo, EquipSlot slot) {
        CharacterEquipmentFragment fragment = owner.fragment;
        TransitionController host = (TransitionController)fragment.requireActivity();
        if (host != null) {
            host.start2();
            // Before equipping, any item already in the target slot is cleared, so after the local
            // update only equipInfo holds that slot.
            for (ItemEquipInfo e : (List<ItemEquipInfo>) fragment.equipmentData.items) {
                if (e.equippedSlots.contains(slot)) {
                    e.setEquippedSlots(Collections.<EquipSlot>emptyList());
                }
            }
            // The chosen item is given just this slot, which replaces whatever slots it held
            // before.
            equipInfo.setEquippedSlots(Collections.singletonList(slot));
            fragment.bindContent(fragment.getView(), fragment.equipmentData);
            EquipmentCallback onSuccess = new EquipmentCallback(fragment, 6);
            EquipmentCallback onError = new EquipmentCallback(fragment, 7);
            // The request goes out after the local update and rebind, so the screen changes before
            // the server answers.
            fragment.inventoryService.takeOn(equipInfo.item.id, slot).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get()).subscribe(new ResultObserver(onSuccess, onError));
        }
    }
}
