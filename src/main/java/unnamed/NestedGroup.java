/*
 * Joins a run of child groups into one list of rows: counts and lookups walk the children in
 * order, adding up their sizes. The group also acts as an observer of its children. It passes each
 * child change on to its own observers after adding the rows of the children in front, so every
 * reported position is one of this group's rows. Subclasses supply the children through getGroup,
 * getGroupCount and getPosition. For a child's changes to be forwarded, this group must be
 * registered as that child's observer.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A group made of child groups, one after another: it counts and finds rows through its children
 * and passes their changes on to its own observers, shifted by the rows in front of the child.
 */
public abstract class NestedGroup implements Group, GroupDataObserver {
    /**
     * Holds this group's own observers; register and unregister change its list directly.
     */
    public final Observable observable = new Observable();

    public abstract Group getGroup(int index);

    public abstract int getGroupCount();

    /** The child's index among this group's children, -1 when it is not one. */
    public abstract int getPosition(Group group);

    @Override
    public int getItemCount() {
        // Recomputed on every call by walking all children, so nothing is cached and the cost
        // grows with the number of children.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getGroup(i).getItemCount();
        }
        return count;
    }

    @Override
    public ListItem getItem(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int size = group.getItemCount();
            // Example: with children of 2 and 3 rows, position 3 is not in the first child (0 to
            // 1), so start becomes 2; then 3 < 5 picks the second child's row 1.
            if (position < start + size) {
                return group.getItem(position - start);
            }
            start += size;
        }
        // Reached when the position is at or past the total; the message reports the total row
        // count summed on the way.
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + start + " items");
    }

    public int getItemCountBeforeGroup(Group group) {
        // A group that is not a child gives -1, so the loop never runs and the count is 0, the
        // same as for the first child.
        int index = getPosition(group);
        int count = 0;
        for (int i = 0; i < index; i++) {
            count += getGroup(i).getItemCount();
        }
        return count;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        observable.observers.add(observer);
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        observable.observers.remove(observer);
    }

    /**
     * Unlike the onItem methods, these pass positions on without shifting them, so the caller must
     * give them as this group's own row numbers.
     */
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        observable.onItemRangeInserted(this, positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        observable.onItemRangeRemoved(this, positionStart, itemCount);
    }

    @Override
    public void onItemChanged(Group group, int position) {
        observable.onItemChanged(this, getItemCountBeforeGroup(group) + position);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
        observable.onItemRangeChanged(this, getItemCountBeforeGroup(group) + positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        observable.onItemRangeInserted(this, getItemCountBeforeGroup(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        observable.onItemRangeRemoved(this, getItemCountBeforeGroup(group) + positionStart, itemCount);
    }

    @Override
    public void onItemMoved(Group group, int fromPosition, int toPosition) {
        // Both ends move by the same offset; for example, 4 rows before the child and a move from
        // 0 to 2 are reported as 4 to 6.
        int before = getItemCountBeforeGroup(group);
        observable.onItemMoved(this, before + fromPosition, before + toPosition);
    }

    /**
     * The observers of one group (its parent group or the adapter); every change goes to each.
     */
    public static final class Observable {
        /**
         * Duplicates are allowed: an observer added twice is told twice, and a remove takes out
         * one copy.
         */
        public final ArrayList<GroupDataObserver> observers = new ArrayList<>();

        public void onItemChanged(Group group, int position) {
            // Iterates over a copy, so an observer may register or unregister during the callback
            // without a ConcurrentModificationException; such a change only applies from the next
            // notification.
            for (GroupDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemChanged(group, position);
            }
        }

        public void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload) {
            for (GroupDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(group, positionStart, itemCount, payload);
            }
        }

        public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
            for (GroupDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeInserted(group, positionStart, itemCount);
            }
        }

        public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
            for (GroupDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeRemoved(group, positionStart, itemCount);
            }
        }

        public void onItemMoved(Group group, int fromPosition, int toPosition) {
            for (GroupDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemMoved(group, fromPosition, toPosition);
            }
        }
    }
}
