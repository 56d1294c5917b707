package com.dalrifen.location.npc.arenashop;

import androidx.recyclerview.widget.DiffUtil;
import unnamed.ItemData;

class EarItemDiffCallback extends DiffUtil.ItemCallback<ItemData> {

    protected EarItemDiffCallback() {
        super();
    }

    @Override
    public boolean areItemsTheSame(ItemData oldItem, ItemData newItem) {
        // Items are matched by version, while contents are compared by id.
        return oldItem.version == newItem.version;
    }

    @Override
    public boolean areContentsTheSame(ItemData oldItem, ItemData newItem) {
        return oldItem.id == newItem.id;
    }
}
