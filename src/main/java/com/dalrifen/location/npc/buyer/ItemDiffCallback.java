/*
 * Diff rule for buyer items: rows match when ids are equal, and matched rows always count as
 * unchanged, so a diff alone never rebinds them.
 */
package com.dalrifen.location.npc.buyer;

import androidx.recyclerview.widget.DiffUtil;
import unnamed.ItemData;

class ItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return true;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((ItemData) oldItem).id == ((ItemData) newItem).id;
    }

    protected ItemDiffCallback() {
        super();
    }

}
