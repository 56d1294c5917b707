package com.dalrifen.location.npc.arenashop;

import unnamed.DiffCallback;
import unnamed.ItemData;

class EarItemDiffCallback extends DiffCallback<ItemData> {

    protected EarItemDiffCallback() {
        super(0);
    }

    @Override
    public boolean areItemsTheSame(ItemData oldItem, ItemData newItem) {
        // Items are matched by version2, while contents are compared by id.
        return oldItem.version2 == newItem.version2;
    }

    @Override
    public boolean areContentsTheSame(ItemData oldItem, ItemData newItem) {
        return oldItem.id == newItem.id;
    }
}
