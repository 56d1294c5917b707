/*
 * Shows a replaceable public list through SingleItemAdapter's backpack row holder. Each item's
 * style resource serves both as the view type and as the theme the row is inflated with. Rows are
 * therefore reused only among items of the same style.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.inventory.R;
import com.dalrifen.trade.BackpackItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of the trade review: the items that change hands, as backpack rows without actions.
 */
public class TradeItemsAdapter extends RecyclerView.Adapter<SingleItemAdapter.BackpackItemViewHolder> {
    /**
     * Starts empty, so the list shows no rows until it is assigned. Replacing it does not notify
     * the list by itself.
     */
    public List<BackpackItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must be a valid style resource, because onCreateViewHolder wraps the parent's context in
        // it.
        return items.get(position).type.styleRes;
    }

    @Override
    public SingleItemAdapter.BackpackItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), viewType));
        // Inflated without attaching, because RecyclerView attaches rows itself.
        return new SingleItemAdapter.BackpackItemViewHolder(inflater.inflate(R.layout.backpack_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SingleItemAdapter.BackpackItemViewHolder holder, int position) {
        BackpackItem item = items.get(position);
        holder.bind(item, null);
        // Called after bind, with the same item.
        holder.bindStacks(item);
    }
}
