package com.dalrifen.location;

import androidx.fragment.app.FragmentActivity;

import unnamed.AsyncRequest;
import unnamed.ConstantsHolder;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.PlayerActionHost;
import unnamed.RequestObserver;
import unnamed.ap;
import unnamed.qd1;

/**
 * The kind picks the action: 0 attacks, 1 opens the player, any other value opens the player by
 * name.
 */
public final class LocationActionRunnable implements Runnable {
    public final qd1 entry;

    public final LocationItemListener owner;

    // Selects which player action this instance performs.
    public final int kind;

    public LocationActionRunnable(LocationItemListener locationItemListener, qd1 player, int i) {
        this.kind = i;
        this.owner = locationItemListener;
        this.entry = player;
    }

    @Override
    public final void run() {
        int i = this.kind;
        qd1 player = this.entry;
        LocationItemListener locationItemListener = this.owner;
        switch (i) {
            case 0:
                LocationFragment locationFragment = locationItemListener.fragment;
                // isVisible serves as the in-flight flag: a second confirmed attack is ignored
                // until branch 22 or 23 of LocationFragmentCallbacks clears it.
                if (!locationFragment.isVisible) {
                    LocationFragment.logger.logTagged(player, "Confirmed attack on player {}");
                    locationFragment.isVisible = true;
                    ap compositeDisposable = locationFragment.disposables;
                    AsyncRequest attackPlayer = locationFragment.locationService.attackPlayer(player.id)
                            .runOn(ConstantsHolder.RESULT_ERROR_TYPE)
                            .deliverOn(MainThreadScheduler.get());
                    LocationFragmentCallbacks locationFragmentCallbacks = new LocationFragmentCallbacks(22, locationFragment);
                    LocationFragmentCallbacks locationFragmentCallbacks2 = new LocationFragmentCallbacks(23, locationFragment);
                    RequestObserver observer = new RequestObserver(locationFragmentCallbacks, locationFragmentCallbacks2);
                    attackPlayer.subscribe(observer);
                    compositeDisposable.a(observer);
                    return;
                }
                return;
            case 1:
                Logger2 logger = LocationFragment.logger;
                FragmentActivity activity = locationItemListener.fragment.A();
                // The activity may be gone when the delayed action runs; it must implement
                // PlayerActionHost or the cast fails.
                if (activity != null) {
                    ((PlayerActionHost) activity).openPlayer(player);
                    return;
                }
                return;
            default:
                Logger2 logger2 = LocationFragment.logger;
                FragmentActivity activity2 = locationItemListener.fragment.A();
                if (activity2 != null) {
                    ((PlayerActionHost) activity2).openPlayerByName(player.name);
                    return;
                }
                return;
        }
    }
}
