/*
 * DiffUtil item callback for battle history entries. Entries with the same id count as the same
 * item, and every pair reports equal contents, so a matched entry gets no change notification.
 */
package com.dalrifen.battle.history;

import androidx.recyclerview.widget.DiffUtil;

import unnamed.BattleHistoryEntry;

class BattleDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        BattleHistoryEntry p1 = (BattleHistoryEntry) oldItem;
        BattleHistoryEntry p2 = (BattleHistoryEntry) newItem;
        return p1.id == p2.id;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        BattleHistoryEntry p1 = (BattleHistoryEntry) oldItem;
        BattleHistoryEntry p2 = (BattleHistoryEntry) newItem;
        return true;
    }

    protected BattleDiffCallback() {
        super();
    }
}
