/*
 * Runs a deferred action for one player in the location's player list; LocationItemListener posts
 * it and it runs later on the view's thread. Kind 0 sends an attack request through the fragment's
 * locationApi, guarded by the fragment's initialized flag so only one attack is outstanding. Its
 * result and error go to LocationFragmentCallbacks kinds 22 and 23, both of which clear the flag
 * again. The other kinds hand the player to the hosting activity, which must implement
 * InstanceHost.
 */
package com.dalrifen.location;

import androidx.fragment.app.FragmentActivity;

import unnamed.Single;
import unnamed.ConstantsHolder;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.InstanceHost;
import unnamed.ResultObserver;
import unnamed.CompositeDisposable;
import unnamed.PlayerSummary;

/**
 * The kind picks the action: 0 attacks, 1 shows what can be done with the player, any other value
 * opens the player's profile.
 */
public final class LocationActionRunnable implements Runnable {
    /**
     * The player this action applies to, passed unchanged to the API or the activity.
     */
    public final PlayerSummary entry;

    /**
     * Supplies the LocationFragment whose API, disposables and activity the action uses.
     */
    public final LocationItemListener owner;

    // Selects which player action this instance performs.
    public final int kind;

    public LocationActionRunnable(LocationItemListener locationItemListener, PlayerSummary player, int i) {
        this.kind = i;
        this.owner = locationItemListener;
        this.entry = player;
    }

    @Override
    public final void run() {
        int i = this.kind;
        PlayerSummary player = this.entry;
        LocationItemListener locationItemListener = this.owner;
        switch (i) {
            case 0:
                LocationFragment locationFragment = locationItemListener.fragment;
                // initialized works as an in-flight guard: while it is set, further attack taps do
                // nothing until callback kind 22 or 23 resets it.
                if (!locationFragment.initialized) {
                    LocationFragment.logger.logTagged(player, "Confirmed attack on player {}");
                    locationFragment.initialized = true;
                    CompositeDisposable compositeDisposable = locationFragment.disposables;
                    // The request runs on ConstantsHolder.RESULT_ERROR_TYPE and delivers on
                    // MainThreadScheduler.get(), so the callbacks can touch the fragment's views.
                    Single attackPlayer = locationFragment.locationApi.attackPlayer(player.playerId)
                            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                            .observeOn(MainThreadScheduler.get());
                    LocationFragmentCallbacks locationFragmentCallbacks = new LocationFragmentCallbacks(22, locationFragment);
                    LocationFragmentCallbacks locationFragmentCallbacks2 = new LocationFragmentCallbacks(23, locationFragment);
                    // The observer routes success to kind 22, which resets the flag and calls
                    // handleBattleResult, and error to kind 23, which logs, resets the flag and
                    // calls refreshActivity.
                    ResultObserver observer = new ResultObserver(locationFragmentCallbacks, locationFragmentCallbacks2);
                    attackPlayer.subscribe(observer);
                    // Registering the observer in the fragment's disposables lets it be disposed
                    // together with the fragment's other pending requests.
                    compositeDisposable.add(observer);
                    return;
                }
                return;
            case 1:
                Logger2 logger = LocationFragment.logger;
                FragmentActivity activity = locationItemListener.fragment.getActivity();
                // The activity may be gone when the delayed action runs; it must implement
                // InstanceHost or the cast fails.
                if (activity != null) {
                    ((InstanceHost) activity).showMemberActions(player);
                    return;
                }
                return;
            default:
                Logger2 logger2 = LocationFragment.logger;
                FragmentActivity activity2 = locationItemListener.fragment.getActivity();
                if (activity2 != null) {
                    ((InstanceHost) activity2).openProfile(player);
                    return;
                }
                return;
        }
    }
}
