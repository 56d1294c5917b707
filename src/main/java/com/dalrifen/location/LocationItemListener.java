/*
 * Listens for player-list actions and posts each tap as a LocationActionRunnable on the fragment's
 * view with a 170 ms delay. Attack is posted as kind 0, chat as kind 1 (member actions) and info
 * as any other kind (the profile is opened, kind 2).
 */
package com.dalrifen.location;

import unnamed.PlayerListAdapter;
import unnamed.PlayerSummary;

class LocationItemListener implements PlayerListAdapter.PlayerActionListener {
    public final LocationFragment fragment;

    public LocationItemListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAttackClick(PlayerSummary player) {
        // Requires the fragment's view to exist when tapped, since getView() returns null once it
        // is destroyed.
        fragment.getView().postDelayed(new LocationActionRunnable(this, player, 0), 170L);
    }

    @Override
    public final void onChatClick(PlayerSummary player) {
        fragment.getView().postDelayed(new LocationActionRunnable(this, player, 1), 170L);
    }

    @Override
    public final void onInfoClick(PlayerSummary player) {
        fragment.getView().postDelayed(new LocationActionRunnable(this, player, 2), 170L);
    }
}
