/*
 * Feeds DiffUtil two item lists pulled by the same key from an old and a new provider. Items are
 * matched by id, and rows are redrawn only when their version or granted skill description
 * differs.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class ListDiffCallback2 extends DiffUtil.Callback {

    public final List oldItems;
    public final List newItems;

    /**
     * Both lists are fetched here, so the diff compares whatever each provider returned for the
     * key at construction time.
     */
    public ListDiffCallback2(String itemsKey, ItemsProvider oldItems, ItemsProvider newItems) {
        this.oldItems = oldItems.getItems(itemsKey);
        this.newItems = newItems.getItems(itemsKey);
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares ids with ==, and DiffUtil asks areContentsTheSame only for pairs this accepts.
        return ((ItemData) this.oldItems.get(oldItemPosition)).id
                == ((ItemData) this.newItems.get(newItemPosition)).id;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ItemData oldItem = (ItemData) this.oldItems.get(oldItemPosition);
        ItemData newItem = (ItemData) this.newItems.get(newItemPosition);

        // Only version and the granted skill description decide whether a row is redrawn; other
        // ItemData fields are ignored.
        return oldItem.version == newItem.version
                && Objects.equals(oldItem.grantedSkillDescription, newItem.grantedSkillDescription);
    }
}
