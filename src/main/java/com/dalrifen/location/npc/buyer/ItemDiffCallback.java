package com.dalrifen.location.npc.buyer;

import unnamed.DiffCallback2;
import unnamed.ItemData;

/**
 * Items match by id, and content is always reported as unchanged, so a matched item is never
 * rebound by the diff.
 */
class ItemDiffCallback extends DiffCallback2 {

    @Override
    public boolean g(Object oldItem, Object newItem) {
        return true;
    }

    @Override
    public boolean j(Object oldItem, Object newItem) {
        return ((ItemData) oldItem).id == ((ItemData) newItem).id;
    }

    protected ItemDiffCallback() {
        super(0);
    }

}
