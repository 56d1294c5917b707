/*
 * Diff rules for shop rows. Two entries are the same row when their item ids are equal. Their
 * contents match when both purchasability and purchases left match, so a change to other fields
 * alone does not rebind a row.
 */
package com.dalrifen.location.npc.shop;

import androidx.recyclerview.widget.DiffUtil;

class ShopDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ShopAdapter.ShopEntry oldEntry = (ShopAdapter.ShopEntry) oldItem;
        ShopAdapter.ShopEntry newEntry = (ShopAdapter.ShopEntry) newItem;

        return oldEntry.item.id.equals(newEntry.item.id);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ShopAdapter.ShopEntry oldEntry = (ShopAdapter.ShopEntry) oldItem;
        ShopAdapter.ShopEntry newEntry = (ShopAdapter.ShopEntry) newItem;

        // Money is part of isPurchasable, so a money change that flips the button state counts as
        // a change.
        boolean oldPurchasable = ShopAdapter.isPurchasable(oldEntry);
        boolean newPurchasable = ShopAdapter.isPurchasable(newEntry);
        if (oldPurchasable != newPurchasable) {
            return false;
        }

        if (oldEntry.item.purchasesLeft != newEntry.item.purchasesLeft) {
            return false;
        }

        return true;
    }

    protected ShopDiffCallback() {
        super();
    }
}
