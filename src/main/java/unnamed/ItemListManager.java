/*
 * Holds the state of an item list: first and last nodes, a count and a ready flag. It also owns
 * listener and observer lists, state and scroll listeners and a dispatch runnable, each built with
 * this manager. The constructor wraps the given list in an AdapterUpdateCallback and builds the
 * helper from the diff callback through HelperFactory.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ItemListManager {
   public ListNode firstItem;
   public boolean isReady;
   public ListNode lastItem;
   public int count;
   public final AdapterUpdateCallback layoutHelper;
   public final ItemHelper helper;
   /**
    * CopyOnWriteArrayList lets these lists be iterated while other code adds or removes entries,
    * since each iterator sees a snapshot.
    */
   public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
   public final StateListener stateListener = new StateListener(this, 0);
   public final ScrollListener scrollListener = new ScrollListener(this, 0);
   public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList<>();
   public final DispatchRunnable dispatchRunnable = new DispatchRunnable(this);

   public ItemListManager(androidx.recyclerview.widget.l list, DiffCallback diffCallback) {
      this.layoutHelper = new AdapterUpdateCallback(list);
      this.helper = (new HelperFactory(diffCallback)).build();
   }

   public final void runWhenIdle(Runnable runnable) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((ObserverEntry)iterator.next()).target.getClass();
      }

      // A null runnable is allowed and skipped; a non-null one runs at once on the calling thread.
      if (runnable != null) {
         runnable.run();
      }

   }
}
