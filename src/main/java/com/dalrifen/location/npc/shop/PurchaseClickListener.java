/*
 * Click handler for a shop row's purchase button. It keeps the adapter and the row's entry, and
 * passes the entry's item to the adapter's purchase listener.
 */
package com.dalrifen.location.npc.shop;

import android.view.View;

public final class PurchaseClickListener implements View.OnClickListener {
    public final ShopAdapter adapter;
    public final ShopAdapter.ShopEntry entry;

    public PurchaseClickListener(ShopAdapter adapter, ShopAdapter.ShopEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        ShopAdapter adapter = this.adapter;

        adapter.itemListener.onPurchaseRequested(entry.item);
    }
}
