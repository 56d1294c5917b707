package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff over two lists of ListEntry matched by id; contents are always reported equal, so matched
 * items never rebind.
 */
public class DiffCallback extends DiffCallback2 {

    public final List oldItems;

    public final List newItems;

    public DiffCallback(List old, ArrayList newItems) {
        this.oldItems = old;
        this.newItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity compares id with ==, so ids must be primitives for the match to be by value.
        return ((ListEntry) oldItems.get(oldItemPosition)).id == ((ListEntry) newItems.get(newItemPosition)).id;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int  getNewListSize() {
        return newItems.size();
    }
}
