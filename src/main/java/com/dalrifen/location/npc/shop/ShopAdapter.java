/*
 * Recycler adapter for shop rows. submitContent pairs each item of a response with the player's
 * money and hands the list to ListAdapter, which diffs it with ShopDiffCallback. Each row is
 * inflated under the theme of its item type's style. Binding fills the icon, stats, stack count,
 * timer and purchase button, and a click reaches the PurchaseListener through
 * PurchaseClickListener.
 */
package com.dalrifen.location.npc.shop;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;
import com.dalrifen.widget.RelativeTimeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ItemEntry;
import unnamed.ItemTemplate;
import unnamed.ItemViewHolder;
import unnamed.PlayerItemsResponse;
import android.view.ContextThemeWrapper;

public class ShopAdapter extends ListAdapter {

    /**
     * One instance with no state, shared by every adapter; it compares entries by item id and
     * purchase state.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new ShopDiffCallback();

    public final PurchaseListener itemListener;

    public ShopAdapter(PurchaseListener itemListener) {
        super(DIFF_CALLBACK);
        this.itemListener = itemListener;
    }

    /**
     * Not final, so a subclass can take the money from elsewhere; the default reads it from the
     * response's player info.
     */
    public long getMoneyAmount(PlayerItemsResponse content) {
        return content.playerInfo.money;
    }

    /**
     * Every entry gets the same money value copied from the response. A change in money alone can
     * then flip isPurchasable, and the diff rebinds only the rows whose button state flips.
     */
    public final void submitContent(PlayerItemsResponse content) {
        List<ShopEntry> items = new ArrayList<>();
        for (ItemEntry itemEntry: (List<ItemEntry>) content.items) {
            ShopEntry entry = new ShopEntry();
            entry.item = itemEntry;
            entry.money = getMoneyAmount(content);
            items.add(entry);
        }
        submitList(items);
    }

    @Override
    public final int getItemViewType(int position) {
        // The style resource doubles as view type, so rows of different styles never share a
        // holder, and onCreateViewHolder can theme the inflation with it.
        return ((ShopEntry) getItem(position)).item.type.styleRes;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        context = new ContextThemeWrapper(context, viewType);

        View view = LayoutInflater.from(context).inflate(R.layout.backpack_item, parent, false);
        return new ShopItemViewHolder(view);
    }

    /**
     * Left empty because RecyclerView calls the overload with payloads below, and that overload
     * does all the binding.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ShopItemViewHolder holder = (ShopItemViewHolder) viewHolder;
        ShopEntry entry = (ShopEntry) getItem(position);

        // The icon is loaded only on a full bind; a partial rebind with payloads keeps the image
        // already shown.
        if (payloads.isEmpty()) {
            ImageRequest imageRequest = ImageLoader.getInstance().load(entry.item.icon);
            imageRequest.deferred = true;
            imageRequest.options.centerCrop = true;
            imageRequest.into(holder.icon);
        }
        // addStats compares playerMoney with the item cost, so the holder must carry this entry's
        // money before its stats are built.
        holder.playerMoney = entry.money;
        ItemEntry item = entry.item;
        holder.bind(item);

        // Stacks
        TextView stacksView = holder.stacksView;
        int itemStacks = item.stacks;
        if (itemStacks > 1) {
            stacksView.setVisibility(View.VISIBLE);
            stacksView.setText(String.valueOf(itemStacks));
        } else {
            stacksView.setVisibility(View.GONE);
        }

        // Time
        long secondsLeft = entry.item.secondsLeft;
        RelativeTimeView timeView = holder.timeView;
        // A value of -1 means no timer. Otherwise the end time is now plus the seconds in
        // milliseconds: 90 seconds left gives now + 90000.
        if (secondsLeft == -1) {
            timeView.setVisibility(View.GONE);
        } else {
            long currentTime = System.currentTimeMillis();
            timeView.setReferenceTime(currentTime + entry.item.secondsLeft * 1_000);
            timeView.setVisibility(View.VISIBLE);
        }

        // Purchase button
        View actionButton = holder.actionButton;
        if (isPurchasable(entry)) {
            actionButton.setEnabled(true);
            actionButton.setOnClickListener(new PurchaseClickListener(this, entry));
        } else {
            // Clearing the listener keeps a reused holder from holding on to an entry it no longer
            // shows.
            actionButton.setOnClickListener(null);
            actionButton.setEnabled(false);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ShopItemViewHolder holder = (ShopItemViewHolder) viewHolder;
        // Cancels a load still pending for this icon, so a late image cannot land in the view
        // after it is reused for another row. Then it drops the old image.
        ImageLoader.getInstance().cancelRequest(holder.icon);
        holder.icon.setImageDrawable(null);
    }

    /**
     * All three checks must hold, and equal money is enough. A value of -1, which hides that
     * counter's display in this class, passes both counter checks: money 50, cost 50,
     * purchasesLeft -1 and secondsLeft -1 give true.
     */
    public static boolean isPurchasable(ShopEntry entry) {
        return entry.money >= entry.item.cost
                && entry.item.purchasesLeft != 0
                && entry.item.secondsLeft != 0;
    }

    /**
     * Row holder built on ItemViewHolder. It adds a purchase label, a remaining-time view and a
     * stack badge, and puts cost and purchase-limit lines ahead of the item stats.
     */
    public static class ShopItemViewHolder extends ItemViewHolder<ItemEntry> {

        public long playerMoney;
        public final Button actionButton;
        public final RelativeTimeView timeView;
        public final TextView stacksView;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.item_main_action);
            actionButton.setText(R.string.shop_item_action_purchase);

            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            // Inflated with additionalViews as parent, for its layout params, but not attached; it
            // is then added explicitly.
            timeView = (RelativeTimeView) inflater.inflate(
                    R.layout.sale_item_remaining_time_view, additionalViews, false);
            additionalViews.addView(timeView);

            stacksView = itemView.findViewById(R.id.item_stacks);
        }

        @Override
        public final void addStats(ItemTemplate template, Context context, ArrayList stats) {
            ItemEntry entry = (ItemEntry) template;

            // Item cost
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(context.getString(R.string.shop_item_cost))
                    .append(": ")
                    .append(String.valueOf(entry.cost));
            // The cost shows in the action colour when the player can pay and in the error colour
            // otherwise; money 30 against cost 40 gives the error colour.
            stats.add(colorText(
                    builder,
                    context,
                    playerMoney >= entry.cost
                            ? R.color.pocket_action_color
                            : R.color.pocket_error_color));

            // Purchases left
            int purchasesLeft = entry.purchasesLeft;
            // Any negative count shows no line, and 0 shows the out text in the error colour. A
            // positive count shows the label with the number in bold, all in a medium typeface.
            if (purchasesLeft > -1) {
                SpannableStringBuilder purchasesLeftBuilder;
                if (purchasesLeft > 0) {
                    // High-lighted number
                    builder = new SpannableStringBuilder();
                    builder.append(String.valueOf(entry.purchasesLeft));
                    builder.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            0, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // text + number
                    purchasesLeftBuilder = new SpannableStringBuilder();
                    purchasesLeftBuilder.append(context.getString(R.string.shop_item_purchases_left))
                            .append(": ")
                            .append(builder);
                    purchasesLeftBuilder.setSpan(
                            new TypefaceSpan("sans-serif-medium"),
                            0, purchasesLeftBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // "Out" text
                    purchasesLeftBuilder = colorText(
                            context.getString(R.string.shop_item_no_purchases_left),
                            context,
                            R.color.pocket_error_color);
                }
                stats.add(purchasesLeftBuilder);
            }

            // Item stats
            if (!entry.statsHidden) {
                super.addStats(entry, context, stats);
            }
        }
    }

    /**
     * One row: the item plus the player's money at the time the content was submitted.
     */
    public static class ShopEntry {
        public ItemEntry item;
        public long money;
    }

    public interface PurchaseListener {
        void onPurchaseRequested(ItemEntry item);
    }
}
