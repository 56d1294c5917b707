/*
 * Adapts RepairContent to a RecyclerView of repair rows. content supplies both the items and the
 * player info, and ids come from each item's id. The view type is the item type's style resource,
 * which onCreateViewHolder turns into the inflation theme. All binding happens in the payload
 * overload: it rebinds the whole row only when there are no payloads, but it always recomputes the
 * repair button. RepairItemViewHolder adds the repair cost and durability lines to each row's
 * text.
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

import unnamed.ActionClickListener;
import unnamed.ItemData;
import unnamed.ItemViewHolder2;
import unnamed.RepairCallback;
import unnamed.RepairContent;
import unnamed.RepairItem;

public class RepairItemsAdapter extends RecyclerView.Adapter {

    /**
     * A RepairCallback is assigned to this RepairListener field, so RepairCallback must implement
     * that interface.
     */
    public final RepairListener listener;
    public RepairContent content;

    public RepairItemsAdapter(RepairCallback listener) {
        // Stable ids let RecyclerView keep views across DiffUtil updates, so item ids must be
        // unique within content.
        this.setHasStableIds(true);
        this.listener = listener;
    }

    public interface RepairListener {

        void onRepairRequested(RepairItem repairItem);
    }

    @Override
    public final int getItemCount() {
        return content == null ? 0 : content.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // content is non-null here because RecyclerView only asks for positions below
        // getItemCount, which is zero without content.
        return content.items.get(position).id;
    }

    @Override
    public final int getItemViewType(int position) {
        // The style resource doubles as view type, so rows of different types never share a holder
        // and each type gets its own theme.
        return content.items.get(position).type.styleRes;
    }

    /**
     * RecyclerView binds through the payload overload, which is overridden below, so this one is
     * left empty.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ignore
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position, List payloads) {
        RepairItemViewHolder holder = (RepairItemViewHolder) genericHolder;
        RepairItem item = content.items.get(position);
        // With payloads present, only the button and stacks below are refreshed; the full bind
        // runs for an empty payload list.
        if (payloads.isEmpty()) {
            holder.bind(item, content.playerInfo);
        }
        // Example: cost 40 with money 30 shows a disabled button labeled 40, while cost 0 dims the
        // row to 0.6 and hides the button.
        if (item.repairCost > 0) {
            holder.infoContainer.setAlpha(1.0f);
            holder.actionButton.setVisibility(View.VISIBLE);
            Resources resources = holder.actionButton.getResources();
            holder.actionButton.setText(resources.getString(R.string.npc_blacksmith_repair_commit, item.repairCost));
            if (item.repairCost <= content.playerInfo.money) {
                // The listener is rebuilt on each bind so that it carries the item currently at
                // this position.
                holder.actionButton.setOnClickListener(new ActionClickListener(11, this, item));
                holder.actionButton.setEnabled(true);
            } else {
                // Clearing the listener as well as disabling the button keeps a recycled holder
                // from reusing an earlier item's click.
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setEnabled(false);
            }
        } else {
            holder.infoContainer.setAlpha(0.6f);
            holder.actionButton.setVisibility(View.GONE);
        }
        holder.bindStacks(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        // itemViewType is a style resource, so it becomes the theme of the inflated row.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(parent.getContext(), itemViewType);
        LayoutInflater inflater = LayoutInflater.from(wrapper);
        return new RepairItemViewHolder(
                inflater.inflate(R.layout.blacksmith_repair_item, parent, false)
        );
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder genericHolder) {
        RepairItemViewHolder holder = (RepairItemViewHolder) genericHolder;
        // Drops the icon drawable when a row is recycled so the holder no longer holds the image.
        holder.itemIcon.setImageDrawable(null);
    }

    public class RepairItemViewHolder extends ItemViewHolder2<RepairItem> {

        public final ViewGroup infoContainer;
        public final Button actionButton;

        public RepairItemViewHolder(View itemView) {
            super(itemView);
            infoContainer = itemView.findViewById(R.id.item_info_container);
            actionButton = itemView.findViewById(R.id.item_main_action);
        }

        /**
         * Adds lines to buffer in a fixed order: repair status first, then the collectProperties
         * output, then the durability warning.
         */
        @Override
        public final void addExtraLines(
                ItemData item,
                PlayerInfo playerInfo,
                Context context,
                ArrayList buffer
        ) {
            RepairItem repairItem = (RepairItem) item;
            // Breakable items get a bold, action-colored line. It reads not needed when the cost
            // is 0 and sellPrice is positive, and shows the cost when sellPrice is positive.
            // Otherwise it reads not repairable, whatever the cost. Example: cost 25 and sellPrice
            // 10 show 25.
            if (repairItem.breakable) {
                SpannableStringBuilder repairCostLine;
                if (repairItem.repairCost == 0 && repairItem.sellPrice > 0) {
                    repairCostLine = new SpannableStringBuilder(
                            context.getString(R.string.npc_blacksmith_repair_not_needed));
                } else if (repairItem.sellPrice > 0) {
                    repairCostLine = new SpannableStringBuilder(
                            context.getString(R.string.npc_blacksmith_repair_cost, repairItem.repairCost));
                } else {
                    repairCostLine = new SpannableStringBuilder(
                            context.getString(R.string.npc_blacksmith_not_repairable));
                }
                applyColor(repairCostLine, context, R.color.pocket_action_color);
                repairCostLine.setSpan(new StyleSpan(Typeface.BOLD), 0, repairCostLine.length(), 0);
                buffer.add(repairCostLine);
            }

            collectProperties(repairItem, playerInfo, context, buffer);

            // Example: cost 25, sellPrice 10 and maxDurability 3 add the warning, but
            // maxDurability 4 does not.
            if (repairItem.repairCost > 0 && repairItem.sellPrice > 0 && repairItem.maxDurability <= 3) {
                SpannableStringBuilder repairWarningLine = new SpannableStringBuilder(
                        context.getString(R.string.npc_blacksmith_repair_durability_warning));
                applyColor(repairWarningLine, context, R.color.pocket_error_color);
                buffer.add(repairWarningLine);
            }
        }
    }
}
