package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff over two lists of ChatMessage matched by id; contents are always reported equal, so matched
 * items never rebind.
 */
public class DiffCallback extends DiffUtil.Callback {

    public final List oldItems;

    public final List newItems;

    public DiffCallback(List old, ArrayList newItems) {
        this.oldItems = old;
        this.newItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity compares id with ==, so ids must be primitives for the match to be by value.
        return ((ChatMessage) oldItems.get(oldItemPosition)).id == ((ChatMessage) newItems.get(newItemPosition)).id;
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
