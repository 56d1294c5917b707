/*
 * Runnable that, when run, forwards the held item's id and the timestamp captured at construction
 * to the fragment's onTurnTimeChanged.
 */
package unnamed;

import com.dalrifen.battle.BaseBattleFragment;

public final class BattleRunnable implements Runnable {
   public final BaseBattleFragment fragment;
   public final ItemModel data;
   public final long timestamp;

   public BattleRunnable(BaseBattleFragment fragment, ItemModel data, long timestamp) {
      this.fragment = fragment;
      this.data = data;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      Logger2 log = BaseBattleFragment.logger;
      // getClass throws NullPointerException here if the fragment is null, before the item is
      // touched.
      this.fragment.getClass();
      this.fragment.onTurnTimeChanged(this.data.id, this.timestamp);
   }
}
