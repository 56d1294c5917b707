package com.dalrifen.location;

import unnamed.PlayerAdapter;
import unnamed.qd1;

/**
 * Each action is delayed 170 ms on the fragment view; the view must not be null when a callback
 * arrives, or posting throws.
 */
class LocationItemListener implements PlayerAdapter.PlayerActionListener {
    public final LocationFragment fragment;

    public LocationItemListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAttackPlayer(qd1 player) {
        fragment.G.postDelayed(new LocationActionRunnable(this, player, 0), 170L);
    }

    @Override
    public final void onOpenPlayer(qd1 player) {
        fragment.G.postDelayed(new LocationActionRunnable(this, player, 1), 170L);
    }

    @Override
    public final void onOpenPlayerByName(qd1 player) {
        fragment.G.postDelayed(new LocationActionRunnable(this, player, 2), 170L);
    }
}
