/*
 * Adapter for one equipment slot's list. Position 0 is the equipped item when there is one, and
 * the remaining positions map into the items list shifted by one. Each row is inflated under its
 * item type's theme, bound by SlotItemHolder, and given a take-off or equip button. The button's
 * click posts a DispatchTask carrying the entry and 0 for take-off or 1 for equip, so the listener
 * runs on a later pass of the view's message queue.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.inventory.EquipSlot;
import com.dalrifen.inventory.R;

import java.util.List;

/**
 * The items of one equipment slot: the item in it first (its button takes it off), then the items
 * that fit it (their button puts them on). A tap is handed to the listener after the button's
 * feedback, through DispatchTask.
 */
public class Dispatcher extends RecyclerView.Adapter {
    public final PlayerInfo playerInfo;
    public final ItemEquipInfo equipped;
    public final List<ItemEquipInfo> items;
    public final EquipSlot extra;
    public final SlotListener listener;

    public interface SlotListener {
        void onUnequip(ItemEquipInfo item);

        void onEquip(ItemEquipInfo item, EquipSlot slot);
    }

    public Dispatcher(PlayerInfo playerInfo, ItemEquipInfo equipped, List<ItemEquipInfo> items, EquipSlot slot, SlotListener listener) {
        this.playerInfo = playerInfo;
        this.equipped = equipped;
        this.items = items;
        this.extra = slot;
        this.listener = listener;
    }

    public final ItemEquipInfo getEntry(int position) {
        // Example: with an item equipped and three candidates, position 0 is the equipped item and
        // position 3 is items.get(2); with nothing equipped, positions map straight through.
        if (equipped != null) {
            return position == 0 ? equipped : items.get(position - 1);
        }
        return items.get(position);
    }

    @Override
    public final int getItemCount() {
        // One extra row for the equipped item when there is one: an equipped item plus 3
        // candidates gives 4 rows.
        return (equipped != null ? 1 : 0) + items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is the item type's theme, as in the backpack.
        return getEntry(position).item.type.styleRes;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a style resource, so wrapping the parent's context in it themes the
        // inflated row.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), viewType));
        return new SlotItemHolder(inflater.inflate(R.layout.backpack_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SlotItemHolder holder = (SlotItemHolder) viewHolder;
        ItemEquipInfo entry = getEntry(position);
        holder.bind(entry.item, playerInfo);
        holder.bindStacks(entry.item);
        // This is an identity comparison: only the equipped object itself counts as worn, even if
        // a candidate is equal to it.
        boolean worn = entry == equipped;
        Button action = holder.itemView.findViewById(R.id.item_main_action);
        action.setText(worn ? R.string.action_take_off : R.string.action_equip);
        action.setOnClickListener(v -> v.post(new DispatchTask(this, entry, worn ? 0 : 1)));
    }

    public static class SlotItemHolder extends ItemViewHolder2<ItemData> {
        public SlotItemHolder(View itemView) {
            super(itemView);
        }
    }
}
