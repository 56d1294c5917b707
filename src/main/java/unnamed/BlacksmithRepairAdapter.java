/*
 * Shows one refine entry for the blacksmith in a RecyclerView: the adapter holds a single
 * RepairData and reports one row when it is set and none when it is null. The style resource
 * carried by the data's type serves as the view type, so the row is inflated under that theme. The
 * holder hides the main action button and, when the base holder asks for extra lines, adds a bold
 * cost line and a bold success-chance line ahead of the item's property lines.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.R;

import java.util.ArrayList;

public class BlacksmithRepairAdapter extends RecyclerView.Adapter {

    /**
     * Null gives an empty list; getItemViewType reads it without a check, since RecyclerView only
     * asks for positions below getItemCount.
     */
    public RepairData data;

    @Override
    public final int getItemViewType(int position) {
        return data.type.styleRes;
    }

    @Override
    public final int getItemCount() {
        return data == null ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Context context = recyclerView.getContext();
        // The view type is used as a theme resource id, so the style of each RepairData type
        // themes the inflated row; attachToRoot is false because RecyclerView adds the view
        // itself.
        View v = LayoutInflater.from(new ContextThemeWrapper(context, viewType))
                .inflate(R.layout.blacksmith_repair_item, recyclerView, false);
        return new BlacksmithRepairHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        BlacksmithRepairAdapter.BlacksmithRepairHolder holder =
                (BlacksmithRepairAdapter.BlacksmithRepairHolder) vh;
        holder.bind(data, null);
        holder.bindStacks(data);
    }

    public static class BlacksmithRepairHolder extends ItemViewHolder2<EnchantInfo> {

        public BlacksmithRepairHolder(View itemView) {
            super(itemView);
            View btnMainAction = itemView.findViewById(R.id.item_main_action);
            // The button is hidden once at construction and nothing here shows it again, so every
            // repair row goes without it.
            btnMainAction.setVisibility(View.GONE);
        }

        @Override
        public final void addExtraLines(
                ItemData item,
                PlayerInfo player,
                Context context,
                ArrayList extraLines
        ) {
            // The cast requires the bound item to be an EnchantInfo; any other ItemData throws
            // ClassCastException here.
            EnchantInfo inventoryItem = (EnchantInfo) item;

            // Refine cost
            long enchantCost = inventoryItem.enchantCost;
            if (enchantCost > 0) {
                SpannableStringBuilder refineString;
                // With steel required, the plural form follows steelRequirement and the text gets
                // enchantCost then steelRequirement, e.g. cost 500 and steel 2 picks the form for
                // 2; otherwise only the money cost is shown.
                if (inventoryItem.steelRequirement > 0) {
                    String refineText = context.getResources().getQuantityString(
                            R.plurals.npc_blacksmith_refine_steel_cost,
                            inventoryItem.steelRequirement,
                            inventoryItem.enchantCost,
                            inventoryItem.steelRequirement
                    );
                    refineString = new SpannableStringBuilder(refineText);
                } else {
                    String refineText = context.getString(
                            R.string.npc_blacksmith_refine_money_cost, enchantCost);
                    refineString = new SpannableStringBuilder(refineText);
                }
                applyColor(refineString, context, R.color.pocket_action_color);
                refineString.setSpan(new StyleSpan(Typeface.BOLD), 0, refineString.length(), 0);
                extraLines.add(refineString);
            }

            // Refine success chance
            int successChance = inventoryItem.successChance;
            // A chance of 100 or more adds no line: 75 adds a bold line in the error color, 100
            // adds nothing.
            if (successChance < 100) {
                String chanceText = context.getString(
                        R.string.npc_blacksmith_refine_chance, successChance);
                SpannableStringBuilder chanceString = new SpannableStringBuilder(chanceText);
                applyColor(chanceString, context, R.color.pocket_error_color);
                chanceString.setSpan(new StyleSpan(Typeface.BOLD), 0, chanceString.length(), 0);
                extraLines.add(chanceString);
            }

            // Property lines are added after the cost and chance lines, so they appear below them.
            collectProperties(inventoryItem, player, context, extraLines);
        }

    }
}
