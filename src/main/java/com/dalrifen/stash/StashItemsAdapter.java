/*
 * Shows the paged items of one stash section, with one action button per row. Rows are diffed by
 * ItemDiffCallback, keyed by item id. Rows are inflated with a theme taken from each item's type.
 * The button click goes to itemActionListener. StashFragment sets that listener, and updateSection
 * sets playerInfo before the list is reloaded.
 */
package com.dalrifen.stash;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;

import unnamed.GroundItem;
import unnamed.ImageLoader;
import unnamed.ItemViewHolder2;

/** Adapter to display the items of a stash section, each with a transfer action button */
public class StashItemsAdapter extends PagedListAdapter {

    /**
     * Rows count as the same item when ids match, and as unchanged when versions match.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new ItemDiffCallback();

    public final int actionTitleRes;
    public final boolean disableNotPickable;

    public ItemActionListener itemActionListener;

    public PlayerInfo playerInfo;

    public StashItemsAdapter(
            int actionTitleRes,
            boolean disableNotPickable)
    {
        super(DIFF_CALLBACK);
        this.actionTitleRes = actionTitleRes;
        this.disableNotPickable = disableNotPickable;
        // Stable ids come from the item id, so RecyclerView can keep a row's view across list
        // reloads.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return ((GroundItem) getItem(position)).id;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type doubles as a style resource. onCreateViewHolder wraps the parent context
        // with it, so items with different styles never share a holder.
        return ((GroundItem) getItem(position)).type.styleRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = new ContextThemeWrapper(parent.getContext(), viewType);
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        ItemViewHolder viewHolder = new ItemViewHolder(layoutInflater.inflate(R.layout.backpack_item, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final GroundItem item = (GroundItem) this.getItem(position);
        viewHolder.bind(item, this.playerInfo);
        viewHolder.bindStacks(item);
        viewHolder.actionButton.setText(this.actionTitleRes);
        // Quest items are never actionable. Otherwise the item needs canPickUp only when
        // disableNotPickable is set. For example, in the stash tab an item with canPickUp false is
        // disabled, while in the backpack tab it stays enabled.
        boolean enabled = !item.questItem
                && (item.canPickUp || !this.disableNotPickable);
        if (enabled) {
            viewHolder.actionButton.setEnabled(true);
            viewHolder.actionButton.setOnClickListener(v -> {
                this.itemActionListener.onItemAction(item);
            });
        } else {
            viewHolder.actionButton.setEnabled(false);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Cancelling the pending icon load and clearing the image keeps a reused holder from
        // showing the previous item's icon.
        ImageLoader.getInstance().cancelRequest(viewHolder.itemIcon);
        viewHolder.itemIcon.setImageDrawable(null);
    }

    @FunctionalInterface
    public interface ItemActionListener {

        void onItemAction(GroundItem item);
    }

    public static class ItemViewHolder extends ItemViewHolder2<GroundItem> {

        public final Button actionButton;

        public ItemViewHolder(View view) {
            super(view);
            actionButton = view.findViewById(R.id.item_main_action);
        }
    }
}
