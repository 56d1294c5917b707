/*
 * Shows the backpack's filtered items in a list and turns taps into calls on an
 * ItemActionListener. The list is never stored: each count, type and bind asks content for the
 * items matching searchQuery, so setting content or the query and then calling refresh is enough
 * to redraw. Each row is inflated under the theme that the item's type names, and its action
 * button opens a popup menu built fresh for that item.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.inventory.R;

import java.util.List;

/**
 * The backpack's items whose name holds the search query. A tap on a row opens the item; its
 * button opens the item's actions: use (usable items), stack (stackable ones), runes (items with
 * sockets) and drop.
 */
public class BackpackListAdapter extends RecyclerView.Adapter {
    public final ItemActionListener listener;
    /**
     * While null, the list shows no rows; all other adapter calls assume it is set.
     */
    public ItemsProvider content;
    /**
     * Passed to content.getItems as the filter each time the list is read.
     */
    public String searchQuery;

    public interface ItemActionListener {
        void onDropRequested(ItemData item);

        void onRunesRequested(ItemData item);

        void onUseRequested(ItemData item);

        void onStackRequested(ItemData item);

        void onItemTapped(ItemData item);
    }

    public BackpackListAdapter(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Asked anew on every call, so positions always follow the current content and query.
     */
    public final List<ItemData> getItems() {
        return content.getItems(searchQuery);
    }

    public final void refresh() {
        // Rebinds every row, because the adapter keeps no old list to compare against.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Returning 0 for null content keeps RecyclerView from calling the methods that read
        // content.
        return content == null ? 0 : getItems().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is the item type's style resource, which onCreateViewHolder uses as the
        // theme of the inflated row; rows of different item types are therefore never recycled
        // into each other.
        return getItems().get(position).type.styleRes;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The theme wrapper gives the inflated row the styling of this view type.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), viewType));
        return new BackpackRowHolder(inflater.inflate(R.layout.backpack_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackpackRowHolder holder = (BackpackRowHolder) viewHolder;
        ItemData item = getItems().get(position);
        holder.bind(item, content.character);
        holder.bindStacks(item);
        // Listeners are set again on every bind so that they capture the item now at this
        // position, not the one a recycled holder showed before.
        holder.itemView.setOnClickListener(v -> listener.onItemTapped(item));
        Button action = holder.itemView.findViewById(R.id.item_main_action);
        action.setText(R.string.item_actions);
        action.setOnClickListener(v -> showActions(v, item));
    }

    /**
     * The menu lists only the actions that apply to this item; drop is always offered. For
     * example, a usable item with maxStack 1 and 2 sockets shows use, runes and drop.
     */
    public final void showActions(View anchor, ItemData item) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        Menu menu = popup.getMenu();
        if (item.usable) {
            menu.add(Menu.NONE, R.id.action_use, Menu.NONE, R.string.action_use);
        }
        if (item.maxStack > 1) {
            menu.add(Menu.NONE, R.id.action_stack, Menu.NONE, R.string.action_stack);
        }
        if (item.sockets > 0) {
            menu.add(Menu.NONE, R.id.action_runes, Menu.NONE, R.string.action_runes);
        }
        menu.add(Menu.NONE, R.id.action_drop, Menu.NONE, R.string.action_drop);
        popup.setOnMenuItemClickListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.action_use) {
                listener.onUseRequested(item);
            } else if (id == R.id.action_stack) {
                listener.onStackRequested(item);
            } else if (id == R.id.action_runes) {
                listener.onRunesRequested(item);
            } else {
                listener.onDropRequested(item);
            }
            // Returning true marks the click as handled.
            return true;
        });
        popup.show();
    }

    public static class BackpackRowHolder extends ItemViewHolder2<ItemData> {
        public BackpackRowHolder(View itemView) {
            super(itemView);
        }
    }
}
