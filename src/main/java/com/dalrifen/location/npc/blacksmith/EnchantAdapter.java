/*
 * Lists the blacksmith's enchantable items from a PlayerState snapshot and sends enchant clicks to
 * an EnchantListener. Each item's type.styleRes is both the view type and the theme the row is
 * inflated with, so rows share recycled holders only with rows of the same style. All binding
 * happens in the payload overload of onBindViewHolder: a full bind when there are no payloads,
 * then button state and stacks on every bind. EnchantDiffCallback compares two snapshots by item
 * id for DiffUtil, and EnchantViewHolder adds the cost and chance lines.
 */
package com.dalrifen.location.npc.blacksmith;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;
import unnamed.EnchantPreviewCallback;
import unnamed.EnchantInfo;
import unnamed.PlayerState;
import unnamed.ItemData;
import unnamed.ItemViewHolder2;

/**
 * Adapter for the blacksmith enchant list. It renders the items of the current PlayerState and
 * reports enchant clicks to the listener.
 */
public class EnchantAdapter extends RecyclerView.Adapter {

    public final EnchantListener listener;

    /**
     * Snapshot read on every bind (items, playerInfo.money, steel); while null the list has zero
     * rows. Assigning it does not notify the adapter by itself.
     */
    public PlayerState data;

    public EnchantAdapter(EnchantPreviewCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        PlayerState data = this.data;
        return data == null ? 0 : data.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The style resource doubles as view type; onCreateViewHolder wraps the parent context in
        // it, so an item with a different styleRes gets a differently themed row.
        return ((EnchantInfo) data.items.get(position)).type.styleRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context styledContext = new ContextThemeWrapper(parent.getContext(), viewType);
        View view = LayoutInflater.from(styledContext).inflate(R.layout.blacksmith_repair_item, parent, false);
        return new EnchantViewHolder(view);
    }

    /**
     * Empty; RecyclerView calls the overload with payloads, which is overridden below and does all
     * the binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        EnchantViewHolder viewHolder = (EnchantViewHolder) holder;
        final EnchantInfo itemInfo = (EnchantInfo) data.items.get(position);
        // A non-empty payload asks for a partial refresh, so the full bind is skipped and only the
        // button state and stacks below are redone.
        if (payloads.isEmpty()) {
            viewHolder.bind(itemInfo, data.playerInfo);
        }
        // A cost of zero or less means the item can't be enchanted: the row is dimmed to 60% and
        // the button removed. Otherwise the button is enabled only if money and steel both cover
        // it; e.g. cost 500 with 400 money, or steelRequirement 3 with 2 steel, leaves it
        // disabled.
        if (itemInfo.enchantCost > 0) {
            viewHolder.infoContainer.setAlpha(1f);
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            if (itemInfo.enchantCost <= data.playerInfo.money
                && itemInfo.steelRequirement <= data.steel) {
                viewHolder.actionButton.setOnClickListener(v -> listener.onEnchant(itemInfo));
                viewHolder.actionButton.setEnabled(true);
            } else {
                // Clearing the listener keeps a reused button from firing an enchant for a
                // previously bound item.
                viewHolder.actionButton.setOnClickListener(null);
                viewHolder.actionButton.setEnabled(false);
            }
        } else {
            viewHolder.infoContainer.setAlpha(0.6f);
            viewHolder.actionButton.setVisibility(View.GONE);
        }
        viewHolder.bindStacks(itemInfo);
    }

    /**
     * Drops the old icon so a reused row does not briefly show the previous item's picture.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((EnchantViewHolder) viewHolder).itemIcon.setImageDrawable(null);
    }

    /**
     * DiffUtil rules between two snapshots; both must be non-null since sizes and items are read
     * from each. Rows match by id, and areContentsTheSame is always false, so every matched row is
     * reported changed and rebound.
     */
    public static class EnchantDiffCallback extends DiffUtil.Callback {

        public final PlayerState oldData;
        public final PlayerState newData;

        public EnchantDiffCallback(PlayerState oldData, PlayerState newData) {
            this.oldData = oldData;
            this.newData = newData;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            EnchantInfo oldItem = (EnchantInfo) oldData.items.get(oldItemPosition);
            EnchantInfo newItem = (EnchantInfo) newData.items.get(newItemPosition);
            return oldItem.id == newItem.id;
        }

        @Override
        public int getNewListSize() {
            return newData.items.size();
        }

        @Override
        public int getOldListSize() {
            return oldData.items.size();
        }

    }

    /**
     * Row holder on the repair item layout whose main button is relabelled for enchanting; it adds
     * cost and chance lines ahead of the item's properties.
     */
    public static class EnchantViewHolder extends ItemViewHolder2<EnchantInfo> {

        public final ViewGroup infoContainer;
        public final Button actionButton;

        public EnchantViewHolder(View itemView) {
            super(itemView);
            infoContainer = itemView.findViewById(R.id.item_info_container);
            actionButton = itemView.findViewById(R.id.item_main_action);
            actionButton.setText(R.string.npc_blacksmith_enchant_commit);
        }

        @Override
        public void addExtraLines(ItemData itemInfo, PlayerInfo playerInfo, Context context, ArrayList lines) {
            EnchantInfo item = (EnchantInfo) itemInfo;
            // A cost line appears only for a positive cost. If steel is needed, the plural form is
            // chosen by steelRequirement and filled with the money cost, then the steel amount;
            // otherwise a money-only text is used.
            if (item.enchantCost > 0) {
                final SpannableStringBuilder costText;
                if (item.steelRequirement > 0) {
                    Resources resources = context.getResources();
                    String steelCostText = resources.getQuantityString(
                        R.plurals.npc_blacksmith_refine_steel_cost,
                        item.steelRequirement,
                        item.enchantCost,
                        item.steelRequirement
                    );
                    costText = new SpannableStringBuilder(steelCostText);
                } else {
                    String text = context.getString(
                        R.string.npc_blacksmith_refine_money_cost,
                        item.enchantCost
                    );
                    costText = new SpannableStringBuilder(text);
                }
                applyColor(costText, context, R.color.pocket_action_color);
                // The bold span covers the whole line, from 0 to its length, after the colour is
                // applied.
                costText.setSpan(new StyleSpan(Typeface.BOLD), 0, costText.length(), 0);
                lines.add(costText);
            }
            // The chance line is shown only below 100; e.g. 75 adds it, while 100 leaves it out.
            if (item.successChance < 100) {
                String text = context.getString(
                    R.string.npc_blacksmith_enchant_chance,
                    item.successChance
                );
                SpannableStringBuilder enchantChance = new SpannableStringBuilder(text);
                applyColor(enchantChance, context, R.color.pocket_action_color);
                enchantChance.setSpan(new StyleSpan(Typeface.BOLD), 0, enchantChance.length(), 0);
                lines.add(enchantChance);
            }
            // Properties are appended last, so cost and chance lines are listed first.
            collectProperties(item, playerInfo, context, lines);
        }

    }

    /**
     * Receiver of enchant clicks; the click lambda is set only while the item's button is enabled.
     */
    public interface EnchantListener {
        void onEnchant(EnchantInfo item);
    }

}
