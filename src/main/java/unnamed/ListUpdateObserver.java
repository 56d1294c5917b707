package unnamed;

import java.util.List;

public final class ListUpdateObserver implements PurchaseListener2 {
   public final int position;
   public final DiffCallback adapter;

   public ListUpdateObserver(ListConsumer consumer, int position) {
      this.position = position;
      this.adapter = consumer;
   }

   @Override
   public final void onChanged(Object value) {
      int mode = this.position;
      DiffCallback target = this.adapter;
      // Both modes submit the value as a list; the cast throws if it is not a List.
      switch(mode) {
      case 0:
         target.submitList((List)value);
         break;
      default:
         target.submitList((List)value);
      }

   }
}
