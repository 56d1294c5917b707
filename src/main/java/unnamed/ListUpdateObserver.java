/*
 * Callback that casts each received value to a List and submits it to the held ListAdapter; both
 * values of the stored int take the same path.
 */
package unnamed;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

public final class ListUpdateObserver implements PurchaseListener2 {
   public final int position;
   public final ListAdapter adapter;

   public ListUpdateObserver(ListAdapter consumer, int position) {
      this.position = position;
      this.adapter = consumer;
   }

   @Override
   public final void accept(Object value) {
      int mode = this.position;
      ListAdapter target = this.adapter;
      switch(mode) {
      case 0:
         target.submitList((List)value);
         break;
      default:
         target.submitList((List)value);
      }

   }
}
