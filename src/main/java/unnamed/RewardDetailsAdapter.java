/*
 * Single-row RecyclerView adapter showing the picked reward's name and description. The notifier
 * is registered with the same observers as the RecyclerView, so changes announced through the
 * notifier reach the list just like the adapter's own notify calls.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.R;

/**
 * The battle result's reward details: one row, the item shown (none until a reward is picked).
 * The row changes are told through notifier, which reaches the observers of the list.
 */
public class RewardDetailsAdapter extends RecyclerView.Adapter<RewardDetailsAdapter.Holder> {

    /**
     * The reward shown. Null hides the row; after changing it, the row change has to be announced.
     */
    public ItemData item;
    public final ObservableNotifier notifier = new ObservableNotifier();

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Every observer the RecyclerView attaches is mirrored into notifier, and removed from it
        // again below. This keeps the two registries matched.
        super.registerAdapterDataObserver(observer);
        notifier.registerObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        notifier.unregisterObserver(observer);
    }

    @Override
    public int getItemCount() {
        // Either no row or exactly one, so position is always 0 when a row is bound.
        return item == null ? 0 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.battle_reward_details, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only bound while getItemCount is 1, that is while item is not null.
        holder.name.setText(item.name);
        holder.description.setText(item.description);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView description;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.battle_reward_details_name);
            description = view.findViewById(R.id.battle_reward_details_description);
        }
    }
}
