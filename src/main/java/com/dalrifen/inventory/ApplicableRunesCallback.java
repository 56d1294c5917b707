/*
 * Success handler for the applicable-runes request that ItemRunesSelectorDialog starts. It hides
 * the loader and then shows either the rune list, filled through the RuneAdapter, or the
 * empty-state view.
 */
package com.dalrifen.inventory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ItemData;
import unnamed.PurchaseListener2;
import unnamed.RuneAdapter;

public final class ApplicableRunesCallback implements PurchaseListener2 {

    public final ItemData item;
    public final View loaderView;
    public final View emptyView;
    public final RecyclerView runesList;
    public final RuneAdapter adapter;

    public ApplicableRunesCallback(ItemData item, View loaderView, View emptyView, RecyclerView runesList, RuneAdapter adapter) {
        this.item = item;
        this.loaderView = loaderView;
        this.emptyView = emptyView;
        this.runesList = runesList;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object result) {
        // The result is assumed to be the List<ItemData> emitted by findApplicableRunes; the
        // unchecked cast fails with ClassCastException for anything else.
        List<ItemData> items = (List) result;
        BackpackFragment.logger.logTagged(this.item.id, "Received applicable runes for item {}");
        this.loaderView.setVisibility(8/*View.GONE*/);
        // Exactly one of the list and the empty view becomes visible, and an empty list never
        // reaches the adapter.
        if (!items.isEmpty()) {
            this.runesList.setVisibility(0/*View.VISIBLE*/);
            this.adapter.setRunes(items);
        } else {
            this.emptyView.setVisibility(0/*View.VISIBLE*/);
        }
    }
}
