package com.dalrifen.stash;

import androidx.recyclerview.widget.DiffUtil;

import unnamed.GroundItem;
import unnamed.ItemData;

class ItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ItemData oldRecord = (GroundItem) oldItem;
        ItemData newRecord = (GroundItem) newItem;
        // Identity is the item id; a changed version with the same id rebinds the row in place.
        return oldRecord.id == newRecord.id;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ItemData oldRecord = (GroundItem) oldItem;
        ItemData newRecord = (GroundItem) newItem;
        return oldRecord.version == newRecord.version;
    }

    protected ItemDiffCallback() {
        super();
    }
}
