/*
 * Shows a player's backpack as a RecyclerView list of at most one row, present once backpack is
 * assigned. The row's view type is the backpack type's style resource, which onCreateViewHolder
 * then applies as the theme for inflation. Binding hands the backpack and the fixed playerInfo to
 * the shared holder code.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.inventory.R;
import com.dalrifen.character.PlayerInfo;

public class BackpackAdapter extends RecyclerView.Adapter {

    public final PlayerInfo playerInfo;
    public ItemData backpack;

    public BackpackAdapter(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    // Item count: one row once the backpack is set.
    @Override
    public final int getItemCount() {
        return backpack == null ? 0 : 1;
    }

    // View type: the theme the row is inflated with.
    @Override
    public final int getItemViewType(int position) {
        // Only called while getItemCount is 1, so backpack is non-null here. Backpack types with
        // different styles get different view types, so a holder inflated under one theme is never
        // reused for another.
        return backpack.type.styleRes;
    }

    // Binds the row.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackpackItemViewHolder itemViewHolder = (BackpackItemViewHolder)holder;
        itemViewHolder.bind(backpack, playerInfo);
        itemViewHolder.bindStacks(backpack);
    }

    // Creates the row view holder in the themed context.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContextThemeWrapper context = new ContextThemeWrapper(parent.getContext(), viewType);
        return new BackpackItemViewHolder(LayoutInflater.from(context).inflate(R.layout.backpack_item, parent, false));
    }

    public static class BackpackItemViewHolder extends ItemViewHolder2<ItemData> {
        public BackpackItemViewHolder(View itemView) {
            super(itemView);
            // The view with id item_main_action is hidden once per inflated row, so binding never
            // has to touch it.
            itemView.findViewById(R.id.item_main_action).setVisibility(View.GONE);
        }
    }
}
