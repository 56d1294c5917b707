/*
 * Presents an optional header group followed by a list of child groups as one flat item sequence:
 * header items come first, then each group's items in list order. The section registers itself as
 * the observer of every child group. It converts each child's item-range change into a position
 * within the section and passes it on through the inherited observable. When hideWhenEmpty is set,
 * the header is taken out of the sequence while the groups hold no items and put back when items
 * appear. Each group mutation ends by calling updateHeaderVisibility to keep this in step.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GroupedAdapter extends NestedGroup {
    public final Group header;
    public final ArrayList groups = new ArrayList();
    /**
     * Once set to true by collapse, nothing in this class sets it back to false.
     */
    public boolean hideWhenEmpty = false;
    /**
     * While this is false, the header counts as zero groups and zero items in every position
     * calculation.
     */
    public boolean headerVisible = true;
    /**
     * Receives the DiffUtil results that setGroups dispatches.
     */
    public final SectionUpdateCallback listUpdateCallback = new SectionUpdateCallback(this);

    public GroupedAdapter() {
        this(null, new ArrayList());
    }

    public GroupedAdapter(GroupRow recyclerItem) {
        this(recyclerItem, new ArrayList());
    }

    public GroupedAdapter(GroupRow recyclerItem, ArrayList arrayList) {
        header = recyclerItem;
        if (recyclerItem != null) {
            recyclerItem.observer = this;
        }
        if (arrayList.isEmpty()) {
            return;
        }
        for (Group expandableGroup : (ArrayList<Group>) arrayList) {
            expandableGroup.registerGroupDataObserver(this);
        }
        // This position is taken before the groups are appended, so the insert is reported at the
        // old end of the items.
        int groupsEndPosition = getGroupsEndPosition();
        ArrayList arrayList2 = groups;
        arrayList2.addAll(arrayList);
        notifyItemRangeInserted(groupsEndPosition, GroupUtils.getItemCount(arrayList));
        updateHeaderVisibility();
    }

    public final int getGroupsEndPosition() {
        // The position just past the last item. For example, a header of 2 items and groups of 3
        // and 4 items give 9.
        return getHeaderItemCount() + GroupUtils.getItemCount(groups);
    }

    public final int getHeaderCount() {
        return (header == null || !headerVisible) ? 0 : 1;
    }

    public final int getHeaderItemCount() {
        if (getHeaderCount() == 0) {
            return 0;
        }
        return header.getItemCount();
    }

    // Hides the header while there are no items and hideWhenEmpty is set, shows it again otherwise.
    public final void updateHeaderVisibility() {
        ArrayList arrayList = groups;
        boolean isEmpty = arrayList.isEmpty();
        // Groups that exist but have no items also count as empty, for example two groups with
        // zero items each.
        if (!isEmpty && GroupUtils.getItemCount(arrayList) == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            if (!headerVisible) {
                headerVisible = true;
                notifyItemRangeInserted(0, getHeaderItemCount());
                notifyItemRangeInserted(getGroupsEndPosition(), 0);
            }
        } else if (hideWhenEmpty) {
            if (headerVisible) {
                // The count is read before headerVisible is cleared, because getHeaderItemCount
                // returns 0 once the flag is false.
                int headerItemCount = getHeaderItemCount() + 0 + 0;
                headerVisible = false;
                observable.onItemRangeRemoved(this, 0, headerItemCount);
            }
        } else if (!headerVisible) {
            headerVisible = true;
            notifyItemRangeInserted(0, getHeaderItemCount());
            notifyItemRangeInserted(getGroupsEndPosition(), 0);
        }
    }

    public final void addGroup(Group e) {
        e.registerGroupDataObserver(this);
        int groupsEndPosition = getGroupsEndPosition();
        groups.add(e);
        notifyItemRangeInserted(groupsEndPosition, e.getItemCount());
        updateHeaderVisibility();
    }

    /**
     * Switching hideWhenEmpty on is one-way here, so a second call returns at once.
     */
    public final void collapse() {
        if (hideWhenEmpty) {
            return;
        }
        hideWhenEmpty = true;
        updateHeaderVisibility();
    }

    @Override
    public final Group getGroup(int i) {
        // Index 0 is the header only while the header is counted; other indexes shift by the
        // header count. For example, with a visible header, index 3 is groups.get(2).
        if (getHeaderCount() > 0 && i == 0) {
            return header;
        }
        int headerCount = i - getHeaderCount();
        ArrayList arrayList = groups;
        // Only an index equal to the group count gets this message. Larger or negative indexes
        // throw from ArrayList.get instead.
        if (headerCount != arrayList.size()) {
            return (Group) arrayList.get(headerCount);
        }
        throw new IndexOutOfBoundsException("Wanted group at position " + headerCount + " but there are only "
                + getGroupCount() + " groups");
    }

    @Override
    public final int getGroupCount() {
        int headerCount = getHeaderCount() + 0 + 0;
        return groups.size() + headerCount;
    }

    @Override
    public final int getPosition(Group expandableGroup) {
        if (getHeaderCount() > 0 && expandableGroup == header) {
            return 0;
        }
        int headerCount = 0 + getHeaderCount() + 0;
        int indexOf = groups.indexOf(expandableGroup);
        // A group not held by this section returns -1.
        return indexOf >= 0 ? headerCount + indexOf : -1;
    }

    @Override
    public final void onItemRangeInserted(Group expandableGroup, int i, int i2) {
        // The child's own position is offset by the inherited getItemCountBeforeGroup result
        // before it is passed up.
        int k = getItemCountBeforeGroup(expandableGroup) + i;
        observable.onItemRangeInserted(this, k, i2);
        updateHeaderVisibility();
    }

    @Override
    public final void onItemRangeRemoved(Group expandableGroup, int i, int i2) {
        int k = getItemCountBeforeGroup(expandableGroup) + i;
        observable.onItemRangeRemoved(this, k, i2);
        updateHeaderVisibility();
    }

    public final void removeGroup(ExpandableGroupAdapter expandableGroupAdapter) {
        expandableGroupAdapter.unregisterGroupDataObserver(this);
        // The offset and the item count are read while the group is still in the list. Once it is
        // removed, later groups shift.
        int k = getItemCountBeforeGroup(expandableGroupAdapter);
        groups.remove(expandableGroupAdapter);
        observable.onItemRangeRemoved(this, k, expandableGroupAdapter.getItemCount());
        updateHeaderVisibility();
    }

    public final void setGroups(Collection collection) {
        ArrayList arrayList = groups;
        // The old list is copied before it is changed, so the diff compares the previous contents
        // with the new collection, with move detection on.
        ArrayList arrayList2 = new ArrayList(arrayList);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GroupDiffCallback(arrayList2, (List) collection), true);
        // Observers are swapped across the whole list: every old group is unregistered and every
        // new one registered. Groups present in both lists end up registered again.
        for (Group group : (ArrayList<Group>) arrayList) {
            group.unregisterGroupDataObserver(this);
        }
        arrayList.clear();
        arrayList.addAll(collection);
        for (Group group : (Collection<Group>) collection) {
            group.registerGroupDataObserver(this);
        }
        // Changes are dispatched only after groups already holds the new contents.
        diffResult.dispatchUpdatesTo(listUpdateCallback);
        updateHeaderVisibility();
    }
}
