/*
 * Paging factory that returns the one BattleLogSource it was given, the same instance on every
 * create call.
 */
package com.dalrifen.battle.history;

import androidx.paging.DataSource;

import unnamed.BattleLogSource;

class BattleDetailsScreen extends DataSource.Factory {
    public final BattleLogSource dataSource;

    public BattleDetailsScreen(BattleLogSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final DataSource create() {
        return dataSource;
    }
}
