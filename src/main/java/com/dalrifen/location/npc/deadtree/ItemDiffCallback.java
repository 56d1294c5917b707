package com.dalrifen.location.npc.deadtree;

import unnamed.ItemData;
import unnamed.y80;

class ItemDiffCallback extends y80 {
    @Override
    public final boolean g(Object oldItem, Object newItem) {
        // Always false, so every matched item is rebound and its checkbox state is refreshed.
        return false;
    }

    @Override
    public final boolean j(Object oldItem, Object newItem) {
        ItemData oldData = (ItemData) oldItem;
        ItemData newData = (ItemData) newItem;
        return oldData.id == newData.id;
    }

    protected ItemDiffCallback() {
        super(0);
    }
}
