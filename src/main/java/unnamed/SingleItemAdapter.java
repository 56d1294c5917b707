/*
 * RecyclerView adapter that always shows exactly one row for a fixed ItemData. Rows are inflated
 * through a theme wrapper using the style of the item's type, and the holder hides the main action
 * button.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SingleItemAdapter extends RecyclerView.Adapter {
    public final ItemData item;
    public final int themeResId;

    public static class BackpackItemViewHolder extends ItemViewHolder2<ItemData> {
        public BackpackItemViewHolder(View view) {
            super(view);
            // 8 is View.GONE, so the main action takes no space in the row.
            view.findViewById(com.dalrifen.inventory.R.id.item_main_action).setVisibility(8);
        }
    }

    public SingleItemAdapter(ItemData item) {
        this.item = item;
        // The style resource is read once here; later changes to the item's type are not picked
        // up.
        this.themeResId = item.type.styleRes;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder2<ItemData> holder = (BackpackItemViewHolder)viewHolder;
        holder.bind(this.item, null);
        holder.bindStacks(this.item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), this.themeResId));
        return new BackpackItemViewHolder(inflater.inflate(com.dalrifen.inventory.R.layout.backpack_item, parent, false));
    }
}
