package com.dalrifen.location.npc.buyer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.j;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiffCallback2;
import unnamed.ItemData;
import unnamed.ItemViewHolder2;
import unnamed.mw0;
import unnamed.wu0;

/**
 * Paged list of the player's items offered to the buyer.
 */
public class BuyerItemsAdapter extends wu0 {

    public static final DiffCallback2 ITEM_CALLBACK = new ItemDiffCallback();

    public final SellListener callbacks;
    public final PlayerInfo playerInfo;

    public BuyerItemsAdapter(BuyerCallback callbacks, PlayerInfo playerInfo) {
        super(ITEM_CALLBACK);
        this.callbacks = callbacks;
        this.playerInfo = playerInfo;
    }

    @Override
    public int g(int position) {
        ItemData item = (ItemData) r(position);
        return item.descriptor.viewType;
    }

    @Override
    public w l(RecyclerView parent, int viewType) {
        Context themeContext = new ContextThemeWrapper(parent.getContext(), viewType);
        View view = LayoutInflater.from(themeContext).inflate(j.k.backpack_item, parent, false);
        return new BuyerItemViewHolder(view);
    }

    @Override
    public void p(w viewHolder) {
        ItemViewHolder2 holder = (BuyerItemViewHolder) viewHolder;
        // Any pending image request on the icon is cancelled before it is cleared, so a late load
        // cannot land on a reused row.
        mw0.e().b(holder.itemIcon);
        holder.itemIcon.setImageDrawable(null);
    }

    @Override
    public void j(w holder, int position) {}

    @Override
    public void k(w viewHolder, int position, List payloads) {
        BuyerItemViewHolder holder = (BuyerItemViewHolder) viewHolder;
        ItemData item = (ItemData) r(position);
        // Button state is set only on a full bind. Partial binds refresh stacks only.
        if (payloads.isEmpty()) {
            holder.bind(item, playerInfo);
            int sellPrice = item.sellPrice;
            // Items with a price of zero or less are not tradable, so the button is disabled and
            // its listener cleared.
            if (sellPrice > 0) {
                holder.actionButton.setEnabled(true);
                holder.actionButton.setText(
                    holder.actionButton.getContext().getString(
                        j.o.npc_buyer_sell_item,
                        item.sellPrice * item.count2
                    )
                );
                holder.actionButton.setOnClickListener(v -> callbacks.onSold(item));
            } else {
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setEnabled(false);
                holder.actionButton.setText(j.o.npc_buyer_sell_item_simple);
            }
        }
        holder.bindStacks(item);
    }

    public static class BuyerItemViewHolder extends ItemViewHolder2<ItemData> {

        public final Button actionButton;

        public BuyerItemViewHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(j.h.item_main_action);
        }

        @Override
        public void addExtraLines(ItemData item, PlayerInfo playerInfo, Context context, ArrayList extraLines) {
            final SpannableStringBuilder priceText;
            int sellPrice = item.sellPrice;
            // The price line uses the same total as the button. Untradable items get a fixed label
            // instead.
            if (sellPrice > 0) {
                String text = context.getString(
                    j.o.npc_buyer_price,
                    sellPrice * item.count2
                );
                priceText = new SpannableStringBuilder(text);
            } else {
                String text = context.getString(
                    j.o.npc_buyer_not_tradable
                );
                priceText = new SpannableStringBuilder(text);
            }
            applyColor(priceText, context, j.e.pocket_action_color);
            priceText.setSpan(new StyleSpan(Typeface.BOLD), 0, priceText.length(), 0);
            extraLines.add(priceText);
            collectProperties(item, playerInfo, context, extraLines);
        }

    }

    public interface SellListener {
        void onSold(ItemData item);
    }

}
