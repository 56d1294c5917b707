package unnamed;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAdapter<VH extends ViewHolder> extends ModelListAdapter {
   // The view type combines the item's class with its layout id.
   @Override
   public final int g(int position) {
      RecyclerItem item = this.getItem(position);
      int classHash = item.getClass().hashCode();
      int layoutId = item.getLayoutId();
      return layoutId ^ classHash;
   }

   @Override
   public final ViewHolder l(RecyclerView parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      for (int index = 0; index < this.a(); ++index) {
         RecyclerItem item = this.getItem(index);
         int classHash = item.getClass().hashCode();
         int layoutId = item.getLayoutId();
         if ((classHash ^ layoutId) == viewType) {
            return item.createViewHolder(inflater.inflate(item.getLayoutId(), parent, false));
         }
      }

      throw new IllegalStateException(TextJoiner.joinInt("Could not find model for view type: ", viewType));
   }
}
