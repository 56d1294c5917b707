/*
 * Binds tradable items into themed rows, keeps the shared selection list in step with each check
 * box and reports every change; matching by strIndex rather than object identity lets rebuilt item
 * objects still find their entry in the selection.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.inventory.R;
import com.dalrifen.location.npc.quest.ItemSelectionAdapter;
import com.dalrifen.trade.BackpackItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade's selection list: the tradable backpack items, each with a check box. A tick or an
 * untick hands the listener the item and the whole selection. Items are matched by their backpack
 * index, so a selection restored from saved state stays ticked.
 */
public class SelectableItemsAdapter extends RecyclerView.Adapter<ItemSelectionAdapter.ItemViewHolder> {
    public List<BackpackItem> items = new ArrayList<>();
    /**
     * The caller's list, changed in place here; the listener receives this same list, not a copy.
     */
    public final List<BackpackItem> selection;
    public final Listener listener;

    public interface Listener {
        void onItemsChanged(Pair<BackpackItem, List<BackpackItem>> change);
    }

    public SelectableItemsAdapter(Listener listener, List<BackpackItem> selection) {
        this.listener = listener;
        this.selection = selection;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item type's theme, which the row inflates with.
        return items.get(position).type.styleRes;
    }

    @Override
    public ItemSelectionAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context themed = new ContextThemeWrapper(parent.getContext(), viewType);
        View view = LayoutInflater.from(themed).inflate(R.layout.npc_buyer_item, parent, false);
        return new ItemSelectionAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemSelectionAdapter.ItemViewHolder holder, int position) {
        BackpackItem item = items.get(position);
        holder.bind(item, null);
        holder.bindStacks(item);
        // The old listener goes first, so setChecked does not report the recycled row's item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(indexOf(item) >= 0);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // The position is looked up again on each click, because the selection may have
            // changed since bind.
            int selected = indexOf(item);
            // Adding only when absent and removing only when present keeps each strIndex in the
            // selection at most once, even if the box reports the state it already had.
            if (checked && selected < 0) {
                selection.add(item);
            } else if (!checked && selected >= 0) {
                selection.remove(selected);
            }
            listener.onItemsChanged(new Pair<>(item, selection));
        });
    }

    /**
     * Linear scan that returns the first entry with an equal strIndex, or -1; a null strIndex on
     * either side never matches.
     */
    public final int indexOf(BackpackItem item) {
        for (int i = 0; i < selection.size(); i++) {
            String index = selection.get(i).strIndex;
            if (index != null && index.equals(item.strIndex)) {
                return i;
            }
        }
        return -1;
    }
}
