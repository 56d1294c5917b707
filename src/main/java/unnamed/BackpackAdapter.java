package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.ResourceIds;
import com.dalrifen.character.PlayerInfo;

/**
 * Shows at most one row, the backpack, themed by its type.
 */
public class BackpackAdapter extends androidx.recyclerview.widget.l {

    public final PlayerInfo playerInfo;
    public ItemData backpack;

    public BackpackAdapter(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    // Item count: one row once the backpack is set.
    @Override
    public final int a() {
        return backpack == null ? 0 : 1;
    }

    // View type: the theme the row is inflated with.
    @Override
    public final int g(int position) {
        // Called only while a() returns 1, so backpack is set.
        return backpack.type2.themeResId;
    }

    // Binds the row.
    @Override
    public final void j(androidx.recyclerview.widget.w holder, int position) {
        BackpackItemViewHolder itemViewHolder = (BackpackItemViewHolder)holder;
        itemViewHolder.bind(backpack, playerInfo);
        itemViewHolder.bindStacks(backpack);
    }

    // Creates the row view holder in the themed context.
    @Override
    public final androidx.recyclerview.widget.w l(RecyclerView parent, int viewType) {
        // The view type is a theme resource id, so the row inflates with that theme.
        ThemedContext context = new ThemedContext(parent.getContext(), viewType);
        return new BackpackItemViewHolder(LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.backpack_item, parent, false));
    }

    public static class BackpackItemViewHolder extends ItemViewHolder2<ItemData> {
        public BackpackItemViewHolder(View itemView) {
            super(itemView);
            // The main action button is hidden on backpack rows.
            itemView.findViewById(ResourceIds.ViewIds.item_main_action).setVisibility(View.GONE);
        }
    }
}
