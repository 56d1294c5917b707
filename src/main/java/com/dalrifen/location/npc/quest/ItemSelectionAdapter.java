/*
 * Shows quest item rows with a checkbox whose behavior follows the model's mode. NONE hides the
 * box. SINGLE disables and dims every other row once one item is checked. Any other mode allows
 * many checks and dims each checked row. The checked items live in selectedItems, which
 * ItemCheckListener updates on each tap before it notifies the SelectionListener. Rows are themed
 * per item type through the view type.
 */
package com.dalrifen.location.npc.quest;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.TreeSet;

import unnamed.ItemData;
import unnamed.ItemViewHolder2;
import unnamed.SelectionMode;
import unnamed.QuestItemSelectorNode;

public class ItemSelectionAdapter extends RecyclerView.Adapter<ItemSelectionAdapter.ItemViewHolder> {

    /**
     * Ordered and deduplicated by item id alone, so two ItemData objects with the same id count as
     * one selection, and contains and remove match by id.
     */
    public final TreeSet<ItemData> selectedItems = new TreeSet<>((first, second) -> Long.compare(first.id, second.id));
    public final QuestItemSelectorNode model;
    public final SelectionListener listener;

    public ItemSelectionAdapter(QuestItemSelectorNode model,
                         SelectionListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        // The style resource of the item type doubles as the view type, so onCreateViewHolder
        // receives it and themes the inflated row with it.
        return model.items.get(position).type.styleRes;
    }

    @Override
    public final int getItemCount() {
        return model.items.size();
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // Wrapping the parent context in that style lets one layout take the look of each item
        // type.
        Context wrapper = new ContextThemeWrapper(parent.getContext(), viewType);
        LayoutInflater from = LayoutInflater.from(wrapper);
        View itemView = from.inflate(R.layout.npc_buyer_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public final void onViewRecycled(ItemViewHolder holder) {
        // Clears the icon so a reused holder does not show the previous item's image before it is
        // bound again.
        holder.itemIcon.setImageDrawable(null);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        QuestItemSelectorNode model = this.model;
        ItemData itemData = model.items.get(position);
        holder.bind(itemData, null);
        holder.bindStacks(itemData);

        if (model.mode == SelectionMode.NONE) {
            holder.checkBox.setVisibility(View.GONE);
            holder.infoContainer.setAlpha(1);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is detached first; the holder may still carry the listener of the
            // item it showed before.
            holder.checkBox.setOnClickListener(null);

            if (this.selectedItems.contains(itemData)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            if (model.mode == SelectionMode.SINGLE) {
                // Example: with item 5 selected, item 7 gets a disabled box at 0.66 alpha, while
                // item 5 stays enabled so it can be unchecked; with nothing selected, every box is
                // enabled.
                if (!this.selectedItems.contains(itemData) &&
                        !this.selectedItems.isEmpty()) {
                    // disable all except selected
                    holder.checkBox.setEnabled(false);
                    holder.infoContainer.setAlpha(0.66f);
                } else {
                    holder.checkBox.setEnabled(true);
                    holder.infoContainer.setAlpha(1);
                }
            } else {
                if (this.selectedItems.contains(itemData)) {
                    holder.infoContainer.setAlpha(0.66f);
                } else {
                    holder.infoContainer.setAlpha(1);
                }
            }

            // A new listener on each bind ties the box to the current item and holder of this
            // position.
            holder.checkBox.setOnClickListener(
                    new ItemCheckListener(this, itemData, holder)
            );
        }
    }

    public static class ItemViewHolder extends ItemViewHolder2<ItemData> {
        public final ViewGroup infoContainer;
        public final CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.infoContainer = itemView.findViewById(R.id.item_info_container);
            this.checkBox = itemView.findViewById(R.id.item_check_box);

            // Rows here only select, so the row's main action view is hidden in every holder.
            itemView.findViewById(R.id.item_main_action).setVisibility(View.GONE);
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(ArrayList<ItemData> selectedItems);
    }
}
