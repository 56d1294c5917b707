/*
 * Diff rules for ItemData rows: two rows are the same item when their ids match.
 * areContentsTheSame always returns false, so each matching row is rebound whenever a new list is
 * submitted.
 */
package com.dalrifen.location.npc.deadtree;

import androidx.recyclerview.widget.DiffUtil;
import unnamed.ItemData;

class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return false;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ItemData oldData = (ItemData) oldItem;
        ItemData newData = (ItemData) newItem;
        return oldData.id == newData.id;
    }

    protected ItemDiffCallback() {
        super();
    }
}
