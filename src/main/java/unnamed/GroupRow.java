/*
 * ListItem that is also a Group of exactly one row, itself, and it keeps a single observer.
 */
package unnamed;

/**
 * A list row that is a group of one, so that it can stand in a grouped list beside other groups
 * (a section's header, a row of a section). Its observer is the group that holds it.
 */
public abstract class GroupRow extends ListItem implements Group {
    /**
     * Holds only one observer; registering another replaces the first.
     */
    public GroupDataObserver observer;

    public GroupRow() {
        super();
    }

    public GroupRow(long id) {
        super(id);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public ListItem getItem(int position) {
        // Only position 0 is valid, and any other position throws.
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at position " + position + " of a single row");
        }
        return this;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        // Cleared only when the same observer asks, so a late call from a replaced observer leaves
        // the current one in place.
        if (this.observer == observer) {
            this.observer = null;
        }
    }
}
