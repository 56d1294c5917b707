/*
 * Handles a tap on one item's checkbox by adding the item to, or removing it from, the adapter's
 * selected set. It then refreshes the visuals and reports a copy of the selection to the adapter's
 * listener. A new instance is made on each bind and holds the item and holder it was bound with.
 */
package com.dalrifen.location.npc.quest;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import unnamed.ItemData;
import unnamed.SelectionMode;

public final class ItemCheckListener implements View.OnClickListener {

    public final ItemSelectionAdapter adapter;

    public final ItemData item;

    public final ItemSelectionAdapter.ItemViewHolder holder;

    public ItemCheckListener(ItemSelectionAdapter adapter, ItemData item, ItemSelectionAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
            adapter.selectedItems.add(item);
        } else {
            adapter.selectedItems.remove(item);
        }

        if (adapter.model.mode == SelectionMode.SINGLE) {
            // In single mode one pick changes which other rows are enabled, so every row is
            // rebound and onBindViewHolder can disable or re-enable them.
            adapter.notifyItemRangeChanged(0, adapter.model.items.size(), new Object());
        } else {
            if (checkBox.isChecked()) {
                // In other modes only this row changes, so its info fades to the same 0.66 alpha
                // that onBindViewHolder gives a selected row.
                holder.infoContainer.animate().alpha(0.66f).start();
            } else {
                holder.infoContainer.animate().alpha(1f).start();
            }
        }

        // The listener gets a copy, so changes it makes do not reach selectedItems.
        adapter.listener.onSelectionChanged(new ArrayList<>(adapter.selectedItems));
    }
}
