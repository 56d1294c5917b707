/*
 * Shows a paged battle log. Each row's layout resource doubles as its view type: turn breaks get
 * their own layout, and every other record, including pages not yet loaded, uses the damage
 * layout. Rows are keyed by record id when stable ids are on, and each record's markup text is
 * formatted into its row's log text view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.R;

/**
 * A past battle's log, paged: turn breaks in their own row, every other record as plain log text
 * (the battle details have no player of their own to tell dealt from received).
 */
public class BattleLogAdapter extends PagedListAdapter<BattleLogRecord, ShapeBuilder.LogViewHolder> {

    public BattleLogAdapter() {
        // The shared diff callback lets the paged list work out which rows changed between pages.
        super(ShapeBuilder.DIFF_CALLBACK);
    }

    /**
     * Must be called before the adapter is attached, since RecyclerView rejects changes to stable
     * ids while observers are registered.
     */
    public void enableStableIds() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        BattleLogRecord record = getItem(position);
        // A null item is a placeholder not yet loaded, so it gets no stable id.
        return record == null ? RecyclerView.NO_ID : record.id;
    }

    @Override
    public int getItemViewType(int position) {
        BattleLogRecord record = getItem(position);
        // Placeholders and every type except NEW_TURN share the damage layout.
        return record != null && record.type == BattleLogRecord.Type.NEW_TURN
                ? R.layout.battle_log_new_turn : R.layout.battle_log_damage;
    }

    @Override
    public ShapeBuilder.LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because viewType is itself a layout resource id, it can be inflated directly.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ShapeBuilder.LogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShapeBuilder.LogViewHolder holder, int position) {
        BattleLogRecord record = getItem(position);
        // Placeholders and bare new-turn lines carry no message, so their text is left as it is.
        if (record != null && record.message != null) {
            holder.logText.setText(BattleLogFormatter.format(holder.logText.getContext(), record.message, 0));
        }
    }
}
