/*
 * Compares two item lists, fetched once from a provider by key, for DiffUtil. Items match when
 * their ItemData ids are equal. Matching items are always treated as having unchanged contents, so
 * DiffUtil reports only insertions, removals and moves, never content changes.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ListDiffCallback extends DiffUtil.Callback {
   public final List oldItems;
   public final List newItems;

   public ListDiffCallback(ItemsProvider provider, String oldKey, String newKey) {
      this.oldItems = provider.getItems(oldKey);
      this.newItems = provider.getItems(newKey);
   }

   @Override
   public final boolean areContentsTheSame(int oldPosition, int newPosition) {
      return true;
   }

   @Override
   public final boolean areItemsTheSame(int oldPosition, int newPosition) {
      return ((ItemData)this.oldItems.get(oldPosition)).id == ((ItemData)this.newItems.get(newPosition)).id;
   }

   @Override
   public final int getNewListSize() {
      return this.newItems.size();
   }

   @Override
   public final int getOldListSize() {
      return this.oldItems.size();
   }
}
