/*
 * Runnable for an InvisibleActivityBase in which the kind fixed at construction picks the action:
 * 0 sets the activity's t to zero and calls setVisibility(8), which is View.GONE, on its s, and
 * any other value finishes the activity.
 */
package unnamed;

import com.firebase.ui.auth.ui.InvisibleActivityBase;

public final class InvisibleActivityTask implements Runnable {
   public final int kind;

   public final InvisibleActivityBase activity;

   public InvisibleActivityTask(InvisibleActivityBase activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      InvisibleActivityBase activity = this.activity;
      switch(kind) {
      case 0:
         activity.t = 0L;
         activity.s.setVisibility(8);
         return;
      default:
         activity.finish();
      }
   }
}
