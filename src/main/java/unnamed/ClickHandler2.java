/*
 * Click listener for an ActionPanel: action 0 runs the panel's close handler, and any other value
 * passes the panel's item to its select handler.
 */
package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {
   public final int action;
   public final ActionPanel target;

   public ClickHandler2(ActionPanel target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int selectedAction = this.action;
      ActionPanel panel = this.target;
      switch(selectedAction) {
      case 0:
         panel.closeHandler.invoke();
         break;
      default:
         panel.selectHandler.accept(panel.item);
      }

   }
}
