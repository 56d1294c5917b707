/*
 * Each row binds itself: the adapter sets holder.item and calls the row's bind, and when a holder
 * is recycled it calls the row's unbind. update diffs the old rows against the new ones on the
 * calling thread and sends the result as fine-grained change events.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of ListItem rows; each row binds itself. update replaces the rows and
 * reports only what changed: rows are matched by isSameItem and rebound when not equal.
 */
public abstract class ModelListAdapter extends RecyclerView.Adapter<RowViewHolder> {
    public final ArrayList<ListItem> items = new ArrayList<>();

    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void update(Collection<? extends ListItem> newItems) {
        // The copies keep the diff's inputs fixed. Copying the new rows also keeps later changes
        // to the caller's collection out of the adapter.
        final List<ListItem> oldItems = new ArrayList<>(items);
        final List<ListItem> newList = new ArrayList<>(newItems);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).isSameItem(newList.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // Rows without their own equals compare by identity, so a new row object is
                // rebound even when it looks the same.
                return oldItems.get(oldPosition).equals(newList.get(newPosition));
            }
        });
        // items is replaced before dispatchUpdatesTo so that binds triggered by the change events
        // already see the new rows.
        items.clear();
        items.addAll(newList);
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        holder.item = getItem(position);
        holder.item.bind(holder, position);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position, List<Object> payloads) {
        holder.item = getItem(position);
        holder.item.bind(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(RowViewHolder holder) {
        // Clearing item after unbind keeps a second recycle from unbinding the same row twice.
        if (holder.item != null) {
            holder.item.unbind(holder);
            holder.item = null;
        }
    }
}
