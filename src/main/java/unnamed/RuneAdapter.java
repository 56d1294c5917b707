/*
 * Lists rune items in themed backpack rows: each rune's type theme picks the view type, the holder
 * binds the item and its stacks, and the row's main button reports the rune's id to the listener.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.inventory.R;

import java.util.ArrayList;
import java.util.List;

/** The runes that fit an item; each row's button sockets that rune (by its id). */
public class RuneAdapter extends RecyclerView.Adapter {
    public final RuneListener listener;
    /**
     * Starts empty, so getItemCount is 0 until setRunes is called.
     */
    public List<ItemData> runes = new ArrayList<>();

    public interface RuneListener {
        void onRuneSelected(long id);
    }

    public RuneAdapter(RuneListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list without copying it and redraws every row, since no diff is run.
     */
    public final void setRunes(List<ItemData> runes) {
        this.runes = runes;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return runes.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The style resource doubles as the view type, so holders are reused only among runes of
        // one theme.
        return runes.get(position).type.styleRes;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is applied as the theme while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), viewType));
        return new RuneHolder(inflater.inflate(R.layout.backpack_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RuneHolder holder = (RuneHolder) viewHolder;
        ItemData rune = runes.get(position);
        holder.bind(rune, null);
        holder.bindStacks(rune);
        Button action = holder.itemView.findViewById(R.id.item_main_action);
        action.setText(R.string.action_socket);
        // The lambda captures this bind's rune and is replaced on every bind, so a recycled row
        // never reports the rune it showed before.
        action.setOnClickListener(v -> listener.onRuneSelected(rune.id));
    }

    public static class RuneHolder extends ItemViewHolder2<ItemData> {
        public RuneHolder(View itemView) {
            super(itemView);
        }
    }
}
