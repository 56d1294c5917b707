package com.dalrifen.stash;

import unnamed.DiffCallback2;
import unnamed.GroundItem;
import unnamed.ItemData;

class ItemDiffCallback extends DiffCallback2 {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ItemData oldRecord = (GroundItem) oldItem;
        ItemData newRecord = (GroundItem) newItem;
        // Identity is the item id; a changed version2 with the same id rebinds the row in place.
        return oldRecord.id == newRecord.id;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ItemData oldRecord = (GroundItem) oldItem;
        ItemData newRecord = (GroundItem) newItem;
        return oldRecord.version2 == newRecord.version2;
    }

    protected ItemDiffCallback() {
        super(0);
    }
}
