/*
 * Shows a single enchant entry in a RecyclerView. The adapter reports one item while data is set
 * and none otherwise. It uses the style resource of the entry's type as the view type and inflates
 * the item layout in a context themed with that style. The view holder hides the main action
 * button, then adds bold, colored cost and success-chance lines before handing the list to
 * collectProperties.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.R;

import java.util.ArrayList;

public class BlacksmithRepairAdapter2 extends RecyclerView.Adapter {

    public EnchantInfo data;

    @Override
    public final int getItemCount() {
        // Null data gives an empty list, which also keeps getItemViewType and binding from reading
        // a null field.
        return this.data == null ? 0 : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // The style resource serves as the view type, so onCreateViewHolder can theme the inflated
        // row with it.
        return this.data.type.styleRes;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        RepairViewHolder holder = (RepairViewHolder) itemViewHolder;
        // Binding passes null in the player slot and then calls bindStacks with the same entry.
        holder.bind(this.data, null);
        holder.bindStacks(this.data);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the style resource from getItemViewType; wrapping the parent context with it
        // lets the layout resolve that style's theme attributes.
        View itemView = LayoutInflater.from(
                new ContextThemeWrapper(parent.getContext(), viewType)
        ).inflate(R.layout.blacksmith_repair_item, parent, false);
        return new RepairViewHolder(itemView);
    }

    public static class RepairViewHolder extends ItemViewHolder2<EnchantInfo> {

        public RepairViewHolder(View itemView) {
            super(itemView);
            // The main action button is hidden on every repair row as soon as the holder is
            // created.
            itemView.findViewById(R.id.item_main_action).setVisibility(View.GONE);
        }

        @Override
        public final void addExtraLines(ItemData itemData, PlayerInfo playerInfo,
                                        Context context, ArrayList extraLines
        ) {
            EnchantInfo enchantInfo = (EnchantInfo) itemData;
            // A cost line appears only for a positive cost. With a steel requirement, the plural
            // form is picked by the steel amount and gets cost and steel as arguments; otherwise a
            // money-only string is used.
            if (enchantInfo.enchantCost > 0) {
                SpannableStringBuilder enchantCostText;
                if (enchantInfo.steelRequirement > 0) {
                    String enchantCost = context.getResources().getQuantityString(
                            R.plurals.npc_blacksmith_refine_steel_cost,
                            enchantInfo.steelRequirement, enchantInfo.enchantCost,
                            enchantInfo.steelRequirement
                    );
                    enchantCostText = new SpannableStringBuilder(enchantCost);
                } else {
                    String enchantCost = context.getString(
                            R.string.npc_blacksmith_refine_money_cost, enchantInfo.enchantCost
                    );
                    enchantCostText = new SpannableStringBuilder(enchantCost);
                }
                // Cost lines get the action color and bold over the full text.
                applyColor(enchantCostText, context, R.color.pocket_action_color);
                enchantCostText.setSpan(new StyleSpan(Typeface.BOLD),
                        0, enchantCostText.length(), 0);
                extraLines.add(enchantCostText);
            }
            // A chance line is added only below 100. For example, 75 yields the chance string
            // showing 75 in the error color, while 100 adds nothing.
            if (enchantInfo.successChance < 100) {
                String chanceText = context.getString(
                        R.string.npc_blacksmith_enchant_chance, enchantInfo.successChance
                );
                SpannableStringBuilder chance = new SpannableStringBuilder(chanceText);
                applyColor(chance, context, R.color.pocket_error_color);
                chance.setSpan(new StyleSpan(Typeface.BOLD),
                        0, chance.length(), 0);
                extraLines.add(chance);
            }
            // Property lines follow the cost and chance lines in extraLines.
            collectProperties(enchantInfo, playerInfo, context, extraLines);
        }
    }
}
