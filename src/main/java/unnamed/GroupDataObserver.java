/*
 * Each callback names the group the change came from. positionStart and itemCount describe a run
 * of rows within that group, and payload is passed along as given.
 */
package unnamed;

/**
 * Hears the row changes of a Group; positions are within that group.
 */
public interface GroupDataObserver {
    void onItemChanged(Group group, int position);

    void onItemRangeChanged(Group group, int positionStart, int itemCount, Object payload);

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);

    void onItemMoved(Group group, int fromPosition, int toPosition);
}
