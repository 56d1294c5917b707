/*
 * Blurred dialog that lists the candidate items for one equipment slot. onViewShown titles it with
 * the slot's name and wires the backdrop and close button to host.start2(). It then fills a
 * RecyclerView with a Dispatcher adapter built from the character info, the slot's current entry
 * and the candidate items. Choices made in the list reach EquipmentSlotCallback, which works on
 * this dialog's fragment.
 */
package com.dalrifen.inventory;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

import unnamed.Dispatcher;
import unnamed.ItemEquipInfo;
import unnamed.ItemDividerDecoration;

class EquipmentSlotItemsDialog extends BlurTransition {
    public final CharacterEquipmentFragment fragment;
    public final TransitionController host;
    public final EquipSlot slot;
    public final ItemEquipInfo slotEntry;
    /**
     * Raw List of candidates passed straight to Dispatcher, so its element type is not checked
     * here.
     */
    public final List items;

    public EquipmentSlotItemsDialog(CharacterEquipmentFragment fragment, TransitionController host, EquipSlot slot, ItemEquipInfo slotEntry, List items) {
        super();
        this.fragment = fragment;
        this.host = host;
        this.slot = slot;
        this.slotEntry = slotEntry;
        this.items = items;
    }

    @Override
    public final void onViewShown(View view) {
        view.findViewById(R.id.item_selector_frame).setOnClickListener(new ActionClickListener(host, 5));
        TextView nameView = (TextView)view.findViewById(R.id.available_items_slot_name);
        int label;
        // Only the seven slots listed below have a label. Any other EquipSlot value throws
        // IllegalArgumentException, and a null slot throws NullPointerException, before the list
        // is set up.
        switch ((EquipSlot)slot) {
            case HEAD:
                label = R.string.equipment_slot_head;
                break;
            case HAND:
                label = R.string.equipment_slot_hand;
                break;
            case ARMOR:
                label = R.string.equipment_slot_armor;
                break;
            case LOW_HEAD:
                label = R.string.equipment_slot_low_head;
                break;
            case GLOVES:
                label = R.string.equipment_slot_gloves;
                break;
            case OFF_HAND:
                label = R.string.equipment_slot_off_hand;
                break;
            case BOOTS:
                label = R.string.equipment_slot_boots;
                break;
            default:
                throw new IllegalArgumentException();
        }

        nameView.setText(label);
        view.findViewById(R.id.close_available_items).setOnClickListener(new ActionClickListener(host, 6));
        CharacterEquipmentFragment websiteUser = this.fragment;
        Dispatcher dispatcher = new Dispatcher(websiteUser.characterProvider.getInfo(), this.slotEntry, this.items, this.slot, new EquipmentSlotCallback(this));
        RecyclerView list = (RecyclerView)view.findViewById(R.id.available_items);
        // The divider decoration is built from a context themed with the BackpackItemsList style.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        list.addItemDecoration(new ItemDividerDecoration(themedContext));
        list.setAdapter(dispatcher);
    }

    @Override
    public final View createView(LayoutInflater inflater, BlurView parent) {
        return inflater.inflate(R.layout.equipment_slot_item_selector, parent, false);
    }
}
