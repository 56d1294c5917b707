/*
 * ListAdapter that shows PercentChanceItem entries as backpack rows. Each item's type supplies a
 * style resource that serves as the view type and themes the inflated backpack_item layout.
 * Binding starts an ImageLoader request for the icon and then binds the holder, and recycling
 * cancels that request and clears the image. The holder's addStats puts a coloured drop-chance
 * line, with a tier picked from percentChance, ahead of the stats added by its parent class.
 */
package com.dalrifen.location;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.dalrifen.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ItemTemplate;
import unnamed.ItemViewHolder;
import unnamed.PercentChanceItem;

public class BackpackItemsAdapter extends ListAdapter<PercentChanceItem,
        BackpackItemsAdapter.BackpackItemViewHolder> {

    /**
     * One shared, static callback serves every adapter instance, since it holds no state.
     */
    public static final DiffUtil.ItemCallback<PercentChanceItem> diffCallback = new BackpackItemDiffCallback();

    public BackpackItemsAdapter() {
        super(diffCallback);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item's type and is later passed to ContextThemeWrapper in
        // onCreateViewHolder.
        return getItem(position).type.styleRes;
    }

    @Override
    public void onBindViewHolder(BackpackItemViewHolder holder, int position) {
        PercentChanceItem item = getItem(position);
        // The deferred and centerInside options are set on the request before into(holder.icon),
        // which ties the request to the same ImageView that onViewRecycled later cancels by.
        ImageRequest request = ImageLoader.getInstance().load(item.icon);
        request.deferred = true;
        request.options.centerInside = true;
        request.into(holder.icon);
        holder.bind(item);
    }

    @Override
    public BackpackItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a style resource from getItemViewType, so this wrapper applies the item
        // type's style to every view inflated below. Rows of different types therefore never share
        // a holder.
        Context context = new ContextThemeWrapper(parent.getContext(), viewType);
        View view = LayoutInflater.from(context).inflate(R.layout.backpack_item, parent, false);
        return new BackpackItemViewHolder(view);
    }

    @Override
    public void onViewRecycled(BackpackItemViewHolder holder) {
        // Cancelling by view and clearing the drawable keep a reused holder from briefly showing,
        // or later receiving, the previous item's icon.
        ImageLoader.getInstance().cancelRequest(holder.icon);
        holder.icon.setImageDrawable(null);
    }

    public static class BackpackItemViewHolder extends ItemViewHolder<PercentChanceItem> {

        public BackpackItemViewHolder(View itemView) {
            super(itemView);
            // The main action button is hidden in every backpack row.
            itemView.findViewById(R.id.item_main_action).setVisibility(View.GONE);
        }

        @Override
        public final void addStats(ItemTemplate item, Context context,
                                   ArrayList<CharSequence> sb) {
            // The cast requires the item to be a PercentChanceItem; any other ItemTemplate throws
            // ClassCastException here.
            PercentChanceItem item2 = ((PercentChanceItem) item);

            SpannableStringBuilder statBuilder = new SpannableStringBuilder();
            statBuilder.append(context.getString(R.string.item_drop_chance)).append(": ");

            BigDecimal percentChance = item2.percentChance;
            String dropChanceChar;

            // The tiers use strict comparisons, and compareTo ignores scale. For example, 40 is
            // not above 40, so it falls through to "normal". 10 gives "low", 0.9 gives "rare", 0.5
            // gives "rare", and 0.05 or less gives "ultra".
            if (percentChance.compareTo(new BigDecimal("40")) > 0) {
                dropChanceChar = context
                        .getString(R.string.item_drop_chance_frequent);
            } else if (percentChance.compareTo(new BigDecimal("10")) > 0) {
                dropChanceChar = context
                        .getString(R.string.item_drop_chance_normal);
            } else if (percentChance.compareTo(new BigDecimal("0.9")) > 0) {
                dropChanceChar = context
                        .getString(R.string.item_drop_chance_low);
            } else if (percentChance.compareTo(new BigDecimal("0.05")) > 0) {
                dropChanceChar = context
                        .getString(R.string.item_drop_chance_rare);
            } else {
                dropChanceChar = context
                        .getString(R.string.item_drop_chance_ultra);
            }

            statBuilder.append(dropChanceChar);
            // The drop-chance line is added before super.addStats runs, so it comes ahead of any
            // stats the parent adds to sb.
            sb.add(colorText(statBuilder, context, R.color.pocket_action_color));

            super.addStats(item2, context, sb);
        }
    }
}
