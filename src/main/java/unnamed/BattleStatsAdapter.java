/*
 * Shows CharacterDetails.Stat entries as rows of name and value text; a shared StatDiffCallback
 * lets the ListAdapter work out which rows changed when a new list is submitted.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.ResourceIds;

public class BattleStatsAdapter extends ListAdapter {

    /**
     * Static, so every adapter shares one stateless callback.
     */
    public static final DiffUtil.ItemCallback diffCallback = new StatDiffCallback();

    public BattleStatsAdapter() {
        super(diffCallback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row the parent's layout params, while false
        // leaves attaching to RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new StatViewHolder(
                inflater.inflate(
                        ResourceIds.LayoutIds.battle_character_details_stat,
                        parent, false
                )
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatViewHolder vHolder = (StatViewHolder) holder;
        CharacterDetails.Stat entry = (CharacterDetails.Stat) getItem(position);
        vHolder.nameView.setText(entry.name);
        vHolder.valueView.setText(entry.value);
    }

    public static class StatViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView valueView;

        public StatViewHolder(View itemView) {
            super(itemView);
            // Both TextViews are looked up once per holder, so binding only sets text.
            nameView = itemView.findViewById(ResourceIds.ViewIds.stat_name);
            valueView = itemView.findViewById(ResourceIds.ViewIds.stat_value);
        }
    }
}
