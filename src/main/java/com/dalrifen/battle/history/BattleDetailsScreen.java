package com.dalrifen.battle.history;

import unnamed.BattleLogSource;
import unnamed.DiffCallback2;
import unnamed.PageSource;

/**
 * Factory that returns the same BattleLogSource on every create() call.
 */
class BattleDetailsScreen extends DiffCallback2 {
    public final BattleLogSource dataSource;

    public BattleDetailsScreen(BattleLogSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final PageSource create() {
        return dataSource;
    }
}
