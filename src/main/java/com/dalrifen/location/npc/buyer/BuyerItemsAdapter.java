/*
 * Paged list of the player's items that the buyer can purchase. Pages come from a PagedList diffed
 * with ItemDiffCallback; each row is inflated with the item's style as its theme. The main button
 * shows the total sale price and reports clicks to SellListener, or is disabled when the item has
 * no positive sell price. BuyerItemViewHolder adds a bold price or not-tradable line before the
 * item's properties.
 */
package com.dalrifen.location.npc.buyer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemData;
import unnamed.ItemViewHolder2;
import unnamed.ImageLoader;

public class BuyerItemsAdapter extends PagedListAdapter {

    /**
     * One shared diff rule for all instances: ids identify rows and matched rows count as
     * unchanged.
     */
    public static final DiffUtil.ItemCallback ITEM_CALLBACK = new ItemDiffCallback();

    public final SellListener callbacks;
    public final PlayerInfo playerInfo;

    public BuyerItemsAdapter(BuyerCallback callbacks, PlayerInfo playerInfo) {
        super(ITEM_CALLBACK);
        this.callbacks = callbacks;
        this.playerInfo = playerInfo;
    }

    @Override
    public int getItemViewType(int position) {
        ItemData item = (ItemData) getItem(position);
        // The style resource is returned as view type so onCreateViewHolder can theme the row with
        // it.
        return item.type.styleRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context themeContext = new ContextThemeWrapper(parent.getContext(), viewType);
        View view = LayoutInflater.from(themeContext).inflate(R.layout.backpack_item, parent, false);
        return new BuyerItemViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ItemViewHolder2 holder = (BuyerItemViewHolder) viewHolder;
        // Pending image loads are cancelled before clearing, so a late result cannot land on a
        // reused row.
        ImageLoader.getInstance().cancelRequest(holder.itemIcon);
        holder.itemIcon.setImageDrawable(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BuyerItemViewHolder holder = (BuyerItemViewHolder) viewHolder;
        ItemData item = (ItemData) getItem(position);
        // The price button is set only on a full bind; payload binds update the stacks alone.
        if (payloads.isEmpty()) {
            holder.bind(item, playerInfo);
            int sellPrice = item.sellPrice;
            if (sellPrice > 0) {
                holder.actionButton.setEnabled(true);
                // The label shows the total for the whole stack; e.g. sellPrice 12 with count 5
                // shows 60.
                holder.actionButton.setText(
                    holder.actionButton.getContext().getString(
                        R.string.npc_buyer_sell_item,
                        item.sellPrice * item.count
                    )
                );
                holder.actionButton.setOnClickListener(v -> callbacks.onSellItem(item));
            } else {
                // Non-positive price: listener removed, button disabled, and a plain label shown
                // without a price.
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setEnabled(false);
                holder.actionButton.setText(R.string.npc_buyer_sell_item_simple);
            }
        }
        holder.bindStacks(item);
    }

    public static class BuyerItemViewHolder extends ItemViewHolder2<ItemData> {

        public final Button actionButton;

        public BuyerItemViewHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.item_main_action);
        }

        @Override
        public void addExtraLines(ItemData item, PlayerInfo playerInfo, Context context, ArrayList extraLines) {
            final SpannableStringBuilder priceText;
            int sellPrice = item.sellPrice;
            // Like the button, the price line uses sellPrice times count; otherwise the
            // not-tradable text is shown. Either way exactly one coloured bold line is added.
            if (sellPrice > 0) {
                String text = context.getString(
                    R.string.npc_buyer_price,
                    sellPrice * item.count
                );
                priceText = new SpannableStringBuilder(text);
            } else {
                String text = context.getString(
                    R.string.npc_buyer_not_tradable
                );
                priceText = new SpannableStringBuilder(text);
            }
            applyColor(priceText, context, R.color.pocket_action_color);
            priceText.setSpan(new StyleSpan(Typeface.BOLD), 0, priceText.length(), 0);
            extraLines.add(priceText);
            collectProperties(item, playerInfo, context, extraLines);
        }

    }

    /**
     * Receives sell clicks; only items with a positive sellPrice get a click lambda.
     */
    public interface SellListener {
        void onSellItem(ItemData item);
    }

}
