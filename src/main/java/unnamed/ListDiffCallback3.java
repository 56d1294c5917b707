/*
 * Compares a slice of an old list, starting at a fixed offset, against a new list using the offset
 * the new list itself carries, and leaves the actual item tests to another DiffCallback. List
 * sizes come from the constructor rather than from either list, so only that many positions are
 * compared. In both match tests identical references always match, while a null on one side never
 * does.
 */
package unnamed;

public final class ListDiffCallback3 extends DiffCallback {
    public final int newSize;
    public final int oldSize;
    public final ItemList newList;
    /**
     * Added to every old position; with offset 3, old position 2 reads oldList index 5.
     */
    public final int oldOffset;
    public final ItemList oldList;
    public final DiffCallback itemCallback;

    public ListDiffCallback3(ItemList oldList, int pos, ItemList newList, DiffCallback itemCallback, int oldSize, int newSize) {
        this.oldList = oldList;
        this.oldOffset = pos;
        this.newList = newList;
        this.itemCallback = itemCallback;
        this.oldSize = oldSize;
        this.newSize = newSize;
    }

    @Override
    public int getOldListSize() {
        return this.oldSize;
    }

    @Override
    public int getNewListSize() {
        return this.newSize;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        int n = oldItemPosition + this.oldOffset;
        Object aValue = this.oldList.get(n);
        ItemList list = this.newList;
        // The new list's offset is read from its offset field on each call, not stored here.
        Object aValue2 = list.get(newItemPosition + list.offset);
        if (aValue == aValue2) {
            return true;
        }
        if (aValue == null) {
            return false;
        }
        if (aValue2 == null) {
            return false;
        }
        return this.itemCallback.itemsMatch(aValue, aValue2);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        int n = oldItemPosition + this.oldOffset;
        Object aValue = this.oldList.get(n);
        ItemList list = this.newList;
        Object aValue2 = list.get(newItemPosition + list.offset);
        if (aValue == aValue2) {
            return true;
        }
        if (aValue == null) {
            return false;
        }
        if (aValue2 == null) {
            return false;
        }
        return this.itemCallback.contentsMatch(aValue, aValue2);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        int n = oldItemPosition + this.oldOffset;
        Object aValue = this.oldList.get(n);
        ItemList list = this.newList;
        Object aValue2 = list.get(newItemPosition + list.offset);
        if (aValue != null) {
            if (aValue2 == null) {
                return null;
            }
            // A payload is requested only when both items are non-null; otherwise null is
            // returned, including when both are null.
            return this.itemCallback.payloadFor(aValue, aValue2);
        }
        return null;
    }
}
