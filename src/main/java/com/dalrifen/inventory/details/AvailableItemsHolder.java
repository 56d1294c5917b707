/*
 * Blur-transition scene that shows the item in one equipment slot of the viewed player. createView
 * inflates the selector layout. onViewShown then titles it with the slot's name and wires the
 * outer frame and the close button to DismissClickListener. It also fills a RecyclerView through
 * SingleItemAdapter with the single EquippedSlotsData it was given. FragmentTask builds this scene
 * only after findEquippedItem returned an item.
 */
package com.dalrifen.inventory.details;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;
import com.dalrifen.inventory.EquipSlot;
import com.dalrifen.inventory.R;

import eightbitlab.com.blurview.BlurView;

import unnamed.EquippedSlotsData;
import unnamed.ItemDividerDecoration;
import unnamed.SingleItemAdapter;

class AvailableItemsHolder extends BlurTransition {

    /**
     * Mode passed with taps on the outer frame; the close button passes 1 instead.
     */
    public static final int ACTION_CODE = 0;

    public final PlayerDetailsFragment fragment;
    public final TransitionController host;
    public final EquipSlot slot;
    public final EquippedSlotsData items;

    public AvailableItemsHolder(PlayerDetailsFragment fragment, TransitionController host, EquipSlot slot,
                         EquippedSlotsData items) {
        this.fragment = fragment;
        this.host = host;
        this.slot = slot;
        this.items = items;
    }

    @Override
    public final void onViewShown(View view) {
        TransitionController c1 = host;
        view.findViewById(R.id.item_selector_frame)
                .setOnClickListener(new DismissClickListener(c1, ACTION_CODE));

        TextView slotNameView = (TextView) view.findViewById(R.id.available_items_slot_name);
        int slotNameRes;
        // Maps each of the seven EquipSlot constants to its display string.
        switch (slot) {
        case HEAD:
            slotNameRes = R.string.equipment_slot_head;
            break;
        case HAND:
            slotNameRes = R.string.equipment_slot_hand;
            break;
        case ARMOR:
            slotNameRes = R.string.equipment_slot_armor;
            break;
        case LOW_HEAD:
            slotNameRes = R.string.equipment_slot_low_head;
            break;
        case GLOVES:
            slotNameRes = R.string.equipment_slot_gloves;
            break;
        case OFF_HAND:
            slotNameRes = R.string.equipment_slot_off_hand;
            break;
        case BOOTS:
            slotNameRes = R.string.equipment_slot_boots;
            break;
        // Any constant without a case throws here, so a new EquipSlot value needs a string added
        // above before its scene can open.
        default:
            throw new IllegalArgumentException();
        }
        slotNameView.setText(slotNameRes);

        view.findViewById(R.id.close_available_items)
                .setOnClickListener(new DismissClickListener(c1, 1));

        RecyclerView itemsView = (RecyclerView) view.findViewById(R.id.available_items);
        itemsView.setAdapter(new SingleItemAdapter(this.items));

        // Wrapping the view's context in the BackpackItemsList style means theme lookups through
        // dialogContext see that style's values rather than only the view's own theme.
        Context dialogContext = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        itemsView.addItemDecoration(new ItemDividerDecoration(dialogContext));

    }

    @Override
    public final View createView(LayoutInflater inflater, BlurView dimmingView) {
        return inflater.inflate(R.layout.equipment_slot_item_selector, dimmingView, false);
    }

}
