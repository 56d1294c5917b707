/*
 * Lists the blacksmith's refinable items from a PlayerState snapshot and reports refine clicks to
 * a RefineListener. The item's type.styleRes serves as view type and as the theme for inflating
 * its row, so holders are reused only among rows of the same style. The payload overload of
 * onBindViewHolder does a full bind only without payloads, and always recomputes whether the
 * refine button can be pressed from money and steel. RefineDiffCallback matches items across two
 * snapshots by id, and RefineViewHolder supplies the cost and success-chance lines.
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
import unnamed.EnchantInfo;
import unnamed.ItemData;
import unnamed.ItemViewHolder2;
import unnamed.PlayerState;
import unnamed.RefinePreviewHandler;

/**
 * Rows are EnchantInfo items; a positive enchantCost marks an item as refinable.
 */
public class RefineAdapter extends RecyclerView.Adapter {

    public final RefineListener listener;

    /**
     * Current snapshot; null yields an empty list. Every bind reads items, playerInfo.money and
     * steel from it, and assigning it triggers no notify here.
     */
    public PlayerState data;

    public RefineAdapter(RefinePreviewHandler listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        PlayerState data = this.data;
        return data == null ? 0 : data.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the style resource lets onCreateViewHolder use the view type directly as a
        // ContextThemeWrapper theme.
        return ((EnchantInfo) data.items.get(position)).type.styleRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context styledContext = new ContextThemeWrapper(parent.getContext(), viewType);
        View view = LayoutInflater.from(styledContext).inflate(R.layout.blacksmith_repair_item, parent, false);
        return new RefineViewHolder(view);
    }

    /**
     * Empty; since the payload overload is overridden, RecyclerView routes every bind there.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        RefineViewHolder viewHolder = (RefineViewHolder) holder;
        final EnchantInfo itemInfo = (EnchantInfo) data.items.get(position);
        // With payloads present, only the affordability state and stacks are refreshed, not the
        // full row.
        if (payloads.isEmpty()) {
            viewHolder.bind(itemInfo, data.playerInfo);
        }
        // Non-positive cost: row faded to 0.6 alpha and button gone. Positive cost: button shown,
        // enabled when cost <= money and steelRequirement <= steel; e.g. cost 200, money 200,
        // steel 1 needed with 0 held stays disabled.
        if (itemInfo.enchantCost > 0) {
            viewHolder.infoContainer.setAlpha(1f);
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            if (itemInfo.enchantCost <= data.playerInfo.money
                && itemInfo.steelRequirement <= data.steel) {
                viewHolder.actionButton.setOnClickListener(v -> listener.onRefine(itemInfo));
                viewHolder.actionButton.setEnabled(true);
            } else {
                // Removing the listener stops a recycled button from refining a previously bound
                // item.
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
     * Clears the icon so the next item bound to this holder starts without the old image.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((RefineViewHolder) viewHolder).itemIcon.setImageDrawable(null);
    }

    /**
     * Both snapshots must be non-null. Items match when ids are equal; contents are never reported
     * equal, so each kept row gets a change event and a full rebind.
     */
    public static class RefineDiffCallback extends DiffUtil.Callback {

        public final PlayerState oldData;
        public final PlayerState newData;

        public RefineDiffCallback(PlayerState oldData, PlayerState newData) {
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
     * Holder on the repair item layout with its main button labelled for refining; extra lines
     * come before the item's properties.
     */
    public static class RefineViewHolder extends ItemViewHolder2<EnchantInfo> {

        public final ViewGroup infoContainer;
        public final Button actionButton;

        public RefineViewHolder(View itemView) {
            super(itemView);
            infoContainer = itemView.findViewById(R.id.item_info_container);
            actionButton = itemView.findViewById(R.id.item_main_action);
            actionButton.setText(R.string.npc_blacksmith_refine_commit);
        }

        @Override
        public void addExtraLines(ItemData itemInfo, PlayerInfo playerInfo, Context context, ArrayList lines) {
            EnchantInfo item = (EnchantInfo) itemInfo;
            if (item.enchantCost > 0) {
                final SpannableStringBuilder costText;
                // The steel case picks its plural form from steelRequirement (e.g. 1 versus 4) and
                // is formatted with the money cost and the steel amount, in that order.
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
                costText.setSpan(new StyleSpan(Typeface.BOLD), 0, costText.length(), 0);
                lines.add(costText);
            }
            // A chance below 100 adds a bold coloured chance line; at 100 none is shown.
            if (item.successChance < 100) {
                String text = context.getString(
                    R.string.npc_blacksmith_refine_chance,
                    item.successChance
                );
                SpannableStringBuilder enchantChance = new SpannableStringBuilder(text);
                applyColor(enchantChance, context, R.color.pocket_action_color);
                enchantChance.setSpan(new StyleSpan(Typeface.BOLD), 0, enchantChance.length(), 0);
                lines.add(enchantChance);
            }
            // Runs after the extra lines so properties follow cost and chance.
            collectProperties(item, playerInfo, context, lines);
        }

    }

    /**
     * Called only from the click lambda set on an enabled refine button.
     */
    public interface RefineListener {
        void onRefine(EnchantInfo item);
    }

}
