/*
 * Tells DiffUtil that battle log records match by id and that a matching pair always has the same
 * contents, so a kept record is never reported as changed.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

class LogDiffCallback extends DiffUtil.ItemCallback<BattleLogRecord> {

    @Override
    public final boolean areItemsTheSame(BattleLogRecord oldItem, BattleLogRecord newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public final boolean areContentsTheSame(BattleLogRecord oldItem, BattleLogRecord newItem) {
        return true;
    }

    protected LogDiffCallback() {
    }
}
