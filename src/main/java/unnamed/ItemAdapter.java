/*
 * RecyclerView adapter over ListItem models whose view type is the item's layout id XORed with its
 * class's hash code. To build a holder it scans the current items for the first one producing the
 * requested type and lets that item inflate its layout and create the holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAdapter<VH extends RowViewHolder> extends ModelListAdapter {
   // The view type combines the item's class with its layout id.
   @Override
   public final int getItemViewType(int position) {
      ListItem item = this.getItem(position);
      int classHash = item.getClass().hashCode();
      int layoutId = item.getLayoutId();
      return layoutId ^ classHash;
   }

   @Override
   public final RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Linear scan; a type resolves only while some current item still produces it, otherwise the
      // exception below is thrown.
      for (int index = 0; index < this.getItemCount(); ++index) {
         ListItem item = this.getItem(index);
         int classHash = item.getClass().hashCode();
         int layoutId = item.getLayoutId();
         if ((classHash ^ layoutId) == viewType) {
            return item.createViewHolder(inflater.inflate(item.getLayoutId(), parent, false));
         }
      }

      throw new IllegalStateException(MathUtils.concat("Could not find model for view type: ", viewType));
   }
}
