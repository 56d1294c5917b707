package com.dalrifen.location.npc.arenashop;

import androidx.recyclerview.widget.DiffUtil;
import unnamed.ItemData;

class EarItemDiffCallback extends DiffUtil.ItemCallback<ItemData> {

    protected EarItemDiffCallback() {
        super();
    }

    @Override
    public boolean areItemsTheSame(ItemData oldItem, ItemData newItem) {
        // Items are matched by id, while contents are compared by version.
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(ItemData oldItem, ItemData newItem) {
        return oldItem.version == newItem.version;
    }
}
