/*
 * Adapts the battle log to a RecyclerView list. setLog records the viewer's battler and team,
 * keeps the last 30 records, sorts them and submits them for diffing by id. Each row's layout is
 * picked from the record type and from whether the viewer is the source or a target. The layout
 * resource serves as the view type, so onCreateViewHolder inflates it directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.R;

import java.util.ArrayList;
import java.util.Collections;

public class ShapeBuilder extends ListAdapter<BattleLogRecord, RecyclerView.ViewHolder> {

    public static final DiffUtil.ItemCallback<BattleLogRecord> DIFF_CALLBACK = new LogDiffCallback();

    /**
     * Team id of the last log, passed to BattleLogFormatter as its display mode.
     */
    public int displayMode;

    /**
     * Battler id of the viewer, compared with record sources and targets to pick layouts.
     */
    public long currentPlayerId;

    public final int maxEntries = 30;

    public ShapeBuilder() {
        super(DIFF_CALLBACK);
    }

    @Override
    public final long getItemId(int position) {
        // Item ids come from record ids, the same key LogDiffCallback matches on.
        return ((BattleLogRecord) getItem(position)).id;
    }

    @Override
    public final int getItemViewType(int position) {
        BattleLogRecord entry = (BattleLogRecord) getItem(position);
        // Example: a DAMAGE record from the viewer gets the dealt layout, one that only targets
        // the viewer gets the received layout, and any other gets the plain damage layout.
        switch (entry.type) {
            // A REWARD whose targets include the viewer reuses the dealt layout.
            case REWARD:
                return entry.targetIds.contains(currentPlayerId) ?
                        R.layout.battle_log_damage_dealt :
                        R.layout.battle_log_damage;
            case DAMAGE:
            case POETRY:
                return entry.sourceId == currentPlayerId ?
                        R.layout.battle_log_damage_dealt :
                        entry.targetIds.contains(currentPlayerId) ?
                                R.layout.battle_log_damage_received :
                                R.layout.battle_log_damage;
            case PASSED:
                return R.layout.battle_log_passed;
            case DEATH:
                return R.layout.battle_log_death;
            case SKILL:
                return entry.sourceId.equals(currentPlayerId) ?
                        R.layout.battle_log_damage_dealt :
                        R.layout.battle_log_damage;
            case EFFECT:
                return entry.sourceId.equals(currentPlayerId) ?
                        R.layout.battle_log_effect :
                        R.layout.battle_log_damage;
            case NEW_TURN:
                return R.layout.battle_log_new_turn;
            // A heal involving the viewer as source or target uses the healed layout.
            case HEAL:
                if (entry.sourceId != currentPlayerId && !entry.targetIds.contains(currentPlayerId)) {
                    return R.layout.battle_log_damage;
                } else {
                    return R.layout.battle_log_healed;
                }
        }
        // Any type not listed above falls back to the plain damage layout.
        return R.layout.battle_log_damage;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogViewHolder logHolder = (LogViewHolder) holder;
        BattleLogRecord entry = (BattleLogRecord) getItem(position);
        // A record with no message leaves the TextView's text unchanged.
        if (entry.message != null) {
            logHolder.logText.setText(BattleLogFormatter.format(logHolder.logText.getContext(),
                    entry.message, displayMode));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new LogViewHolder(itemView);
    }

    public final ArrayList getVisibleEntries(BattleState log) {
        // Example: with 45 records, subList(15, 45) keeps the last 30; with 12, all are kept.
        // Either way they are then sorted with IndexedComparator(2).
        ArrayList entries = new ArrayList(maxEntries);
        if (log.logRecords.size() > maxEntries) {
            entries.addAll(log.logRecords.subList(log.logRecords.size() - maxEntries, log.logRecords.size()));
        } else {
            entries.addAll(log.logRecords);
        }
        Collections.sort(entries, new IndexedComparator(2));
        return entries;
    }

    /**
     * The viewer fields are set before submitList so that layouts and text for this list use this
     * log's viewer and team; synchronized lets one caller at a time do both.
     */
    public final synchronized void setLog(final BattleState log) {
        currentPlayerId = log.battlerId;
        displayMode = log.teamId;
        submitList(getVisibleEntries(log));
    }

    public static class LogViewHolder extends RecyclerView.ViewHolder {

        public final TextView logText;

        public LogViewHolder(View view) {
            super(view);
            logText = (TextView) view.findViewById(R.id.battle_log_text);
        }

    }
}
