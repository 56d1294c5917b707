/*
 * Presents a header group followed by child groups, and forwards change notifications only from
 * groups that are visible. The header is group position 0 and children follow from 1 onward. While
 * collapsed the group count is 1, so only the header contributes items. The constructor makes this
 * both observer and state of the header adapter, and addChild registers this as each child's
 * observer.
 */
package unnamed;

import java.util.ArrayList;

public final class ExpandableGroupAdapter extends NestedGroup {
    public boolean expanded = false;
    public final Group header;
    public final ArrayList children = new ArrayList();

    public ExpandableGroupAdapter(SectionHeaderAdapter sectionHeaderAdapter, boolean expanded) {
        header = sectionHeaderAdapter;
        sectionHeaderAdapter.observer = this;
        sectionHeaderAdapter.state = this;
        this.expanded = expanded;
    }

    @Override
    public final void onItemChanged(Group group, int position) {
        // Events from children are dropped while collapsed, because their items are not in the
        // flattened list then. Header events always pass.
        if (isVisible(group)) {
            super.onItemChanged(group, position);
        }
    }

    @Override
    public final void onItemMoved(Group group, int fromPosition, int toPosition) {
        if (isVisible(group)) {
            super.onItemMoved(group, fromPosition, toPosition);
        }
    }

    @Override
    public final void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        if (isVisible(group)) {
            // The inserted range is shifted by the items of the groups ahead of the child. For
            // example, a 1-item header and a 3-item first child put a 2-item insert at position 0
            // of the second child at 4.
            observable.onItemRangeInserted(this, getItemCountBeforeGroup(group) + positionStart, itemCount);
        }
    }

    @Override
    public final void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        if (isVisible(group)) {
            super.onItemRangeChanged(group, positionStart, itemCount, payload);
        }
    }

    @Override
    public final void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        if (isVisible(group)) {
            observable.onItemRangeRemoved(this, getItemCountBeforeGroup(group) + positionStart, itemCount);
        }
    }

    @Override
    public final Group getGroup(int i) {
        // Index 0 is always the header, and index i maps to children[i - 1].
        if (i != 0) {
            return (Group) children.get(i - 1);
        }
        return header;
    }

    @Override
    public final int getGroupCount() {
        int i;
        if (expanded) {
            i = children.size();
        } else {
            i = 0;
        }
        return i + 1;
    }

    @Override
    public final int getPosition(Group group) {
        if (group == header) {
            return 0;
        }
        // Children are found even while collapsed, so a non-negative result does not mean the
        // group is shown.
        int indexOf = children.indexOf(group);
        if (indexOf >= 0) {
            return indexOf + 1;
        }
        return -1;
    }

    public final void addChild(Group group) {
        ((NestedGroup) group).registerGroupDataObserver(this);
        if (expanded) {
            // The insertion point is read before the child is added, so the new rows are announced
            // right after the existing ones. While collapsed, the child is stored without any
            // notification.
            int e = getItemCount();
            children.add(group);
            notifyItemRangeInserted(e, ((NestedGroup) group).getItemCount());
            return;
        }
        children.add(group);
    }

    public final boolean isVisible(Group group) {
        if (expanded || group == header) {
            return true;
        }
        return false;
    }
}
