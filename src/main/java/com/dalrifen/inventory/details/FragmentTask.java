/*
 * Runnable whose taskId chooses one of three jobs, and target must have the matching type or the
 * cast throws ClassCastException. Id 0 loads the seven slot drawables into the fragment's shimmer
 * layout. Id 1 detaches that layout. Any other id treats target as a
 * PlayerDetailsFragment.SlotClickListener and opens the slot's item scene.
 */
package com.dalrifen.inventory.details;

import android.view.View;
import android.view.ViewGroup;

import com.dalrifen.TransitionController;
import com.dalrifen.inventory.EquipSlot;
import com.dalrifen.inventory.R;

import unnamed.EquippedSlotsData;

public final class FragmentTask implements Runnable {
    public final int taskId;
    public final Object target;

    public FragmentTask(Object target, int id) {
        this.taskId = id;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        int taskId = this.taskId;

        EquipSlot slot;

        switch (taskId) {
        // These id and drawable pairs match the EquipSlot constants. shimmerLayout must be
        // non-null here, as it is when onViewCreated posts this task.
        case 0:
            PlayerDetailsFragment frag = (PlayerDetailsFragment) target;
            frag.loadSlotIcon(frag.shimmerLayout, R.id.armor, R.drawable.slot_armor);
            frag.loadSlotIcon(frag.shimmerLayout, R.id.boots, R.drawable.slot_boots);
            frag.loadSlotIcon(frag.shimmerLayout, R.id.gloves, R.drawable.slot_gloves);
            frag.loadSlotIcon(frag.shimmerLayout, R.id.head, R.drawable.slot_head);
            frag.loadSlotIcon(frag.shimmerLayout, R.id.low_head, R.drawable.slot_low_head);
            frag.loadSlotIcon(frag.shimmerLayout, R.id.weapon, R.drawable.slot_weapon);
            frag.loadSlotIcon(frag.shimmerLayout, R.id.shield, R.drawable.slot_shield);
            break;
        case 1:
            PlayerDetailsFragment f = (PlayerDetailsFragment) target;
            View ll = f.shimmerLayout;
            // Clearing the field after removal makes this run only once; a repeat run finds null
            // and does nothing.
            if (ll != null){
                ((ViewGroup)ll.getParent()).removeView(f.shimmerLayout);
                f.shimmerLayout = null;
            }
            break;
        default:
            PlayerDetailsFragment.SlotClickListener lis = (PlayerDetailsFragment.SlotClickListener) target;
            PlayerDetailsFragment owner = lis.outer;
            // Nothing opens before details is set, when no item occupies or covers the slot, or
            // when the fragment has no activity, which getActivity reports as null.
            if (owner.details != null) {
                slot = lis.slot;
                EquippedSlotsData item = owner.findEquippedItem(slot);
                if (item != null) {
                    TransitionController sheet = (TransitionController) owner.getActivity();
                    if (sheet != null) {
                        sheet.addScene(new AvailableItemsHolder(owner, sheet, slot, item));
                    }
                }
            }
            break;
        }
    }
}
