/*
 * Keeps groups in order and maps adapter positions onto them through GroupUtils; view types come
 * from row classes, and the first row of each type is kept to make its holders. Each group change
 * is offset by the rows of the groups before it and then notified, and recycling calls the row's
 * unbind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter over groups laid one after another: each row is a ListItem, which gives
 * its layout, makes its holder and binds itself. Changes the groups report are
 * passed on to the RecyclerView.
 */
public class SimpleGroupedAdapter extends RecyclerView.Adapter<RowViewHolder> implements GroupDataObserver {
    public final ArrayList<Group> groups = new ArrayList<>();
    /**
     * Never cleared, so it keeps the first row of every view type seen.
     */
    public final HashMap<Integer, ListItem> rowsByViewType = new HashMap<>();

    public void addAdapter(Group group) {
        // The start is read before the group is added, so the insert lands after the rows already
        // shown.
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public ListItem getItem(int position) {
        return GroupUtils.getItem(groups, position);
    }

    /**
     * Sums the rows of the groups before the given one, matched by identity; a group not in the
     * list gets the total count.
     */
    public int getItemCountBeforeGroup(Group group) {
        int count = 0;
        for (Group g : groups) {
            if (g == group) {
                return count;
            }
            count += g.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return GroupUtils.getItemCount(groups);
    }

    /**
     * A row's view type is its class's hash (as the location sizes its monster rows' pool by
     * MonsterRow.class.hashCode()), so rows of one layout that make different holders never share
     * a holder; a row of that class with another layout (the screens' headers) gets a type of its
     * own. The first row of each type makes its holders.
     */
    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        int viewType = item.getClass().hashCode();
        ListItem first = rowsByViewType.putIfAbsent(viewType, item);
        if (first != null && first.getLayoutId() != item.getLayoutId()) {
            // Example: a class hash of 1000 whose first row used layout 7, followed by a row of
            // that class with layout 9, gives 31 * 1000 + 9 = 31009.
            viewType = 31 * viewType + item.getLayoutId();
            rowsByViewType.putIfAbsent(viewType, item);
        }
        return viewType;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row saved for this type makes the holder, so holders of one type always come from
        // one class and one layout.
        ListItem item = rowsByViewType.get(viewType);
        return item.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(item.getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position, List<Object> payloads) {
        ListItem item = getItem(position);
        // Recorded so that onViewRecycled can unbind the right row.
        holder.item = item;
        item.bind(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(RowViewHolder holder) {
        // A holder that was never bound has no row to unbind.
        if (holder.item != null) {
            holder.item.unbind(holder);
            holder.item = null;
        }
    }

    @Override
    public void onItemChanged(Group group, int position) {
        // Example: with groups of 3 and 4 rows, position 1 in the second group is adapter position
        // 4.
        notifyItemChanged(getItemCountBeforeGroup(group) + position);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(getItemCountBeforeGroup(group) + positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        notifyItemRangeInserted(getItemCountBeforeGroup(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(getItemCountBeforeGroup(group) + positionStart, itemCount);
    }

    @Override
    public void onItemMoved(Group group, int fromPosition, int toPosition) {
        int before = getItemCountBeforeGroup(group);
        notifyItemMoved(before + fromPosition, before + toPosition);
    }
}
