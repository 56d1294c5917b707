/*
 * Click listener for the blacksmith socket enchant fragment; kind 0, kind 1 and any other kind all
 * lead to the same call, hidePreview on the fragment.
 */
package unnamed;

import android.view.View;

import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;

public final class SocketEnchantClickListener implements View.OnClickListener {
   public final int kind;

   public final BlacksmithSocketEnchantFragment fragment;

   public SocketEnchantClickListener(BlacksmithSocketEnchantFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      BlacksmithSocketEnchantFragment fragment = this.fragment;
      switch(kind) {
         case 0:
            fragment.hidePreview();
            return;
         case 1:
            fragment.hidePreview();
            return;
         default:
            fragment.hidePreview();
            return;
      }
   }
}
