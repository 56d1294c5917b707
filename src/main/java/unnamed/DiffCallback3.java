/*
 * Adapts a ListDiffTask's old and new lists to the diff callback interface. Each position check
 * fetches both items and delegates non-null pairs to the differ's configured item callback. Two
 * nulls count as the same item with the same contents; a null paired with a non-null is an
 * AssertionError for identity and payload checks but simply unequal for content checks.
 */
package unnamed;

public final class DiffCallback3 extends DiffCallback {
   public final ListDiffTask task;

   public DiffCallback3(ListDiffTask task) {
      this.task = task;
   }

   @Override
   public final Object getChangePayload(int oldPosition, int newPosition) {
      ListDiffTask diffTask = this.task;
      Object oldItem = diffTask.oldList.get(oldPosition);
      Object newItem = diffTask.newList.get(newPosition);
      if (oldItem != null && newItem != null) {
         return diffTask.differ.config.itemCallback.getItemChangePayload(oldItem, newItem);
      } else {
         // A payload needs two items; any pair containing a null, even two nulls, throws here.
         throw new AssertionError();
      }
   }

   @Override
   public final boolean areItemsTheSame(int oldPosition, int newPosition) {
      ListDiffTask diffTask = this.task;
      Object oldItem = diffTask.oldList.get(oldPosition);
      Object newItem = diffTask.newList.get(newPosition);
      if (oldItem != null && newItem != null) {
         return diffTask.differ.config.itemCallback.areItemsSame(oldItem, newItem);
      } else if (oldItem == null && newItem == null) {
         return true;
      } else {
         throw new AssertionError();
      }
   }

   @Override
   public final boolean areContentsTheSame(int oldPosition, int newPosition) {
      ListDiffTask diffTask = this.task;
      Object oldItem = diffTask.oldList.get(oldPosition);
      Object newItem = diffTask.newList.get(newPosition);
      return oldItem != null && newItem != null
         ? diffTask.differ.config.itemCallback.areItemContentsSame(oldItem, newItem)
         : oldItem == null && newItem == null;
   }

   @Override
   public final int getNewListSize() {
      return this.task.newList.size();
   }

   @Override
   public final int getOldListSize() {
      return this.task.oldList.size();
   }
}
