/*
 * Click listener bound to one SelectableSkill; any click, whatever the view, calls
 * owner.callback.onItemSelected with that item.
 */
package unnamed;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
   public final ArsenalSkillItem owner;
   public final SelectableSkill item;

   public ItemClickListener(ArsenalSkillItem owner, SelectableSkill item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      this.owner.callback.onItemSelected(this.item);
   }
}
