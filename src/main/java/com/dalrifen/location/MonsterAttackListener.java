/*
 * Handles MonsterAttackDialog callbacks for a LocationFragment. A request posts a type-0
 * PostedAction to the fragment's view with a 170 ms delay, and that action later asks the host
 * activity to confirm. A confirmation sends the attackMonster call for the chosen magicId,
 * delivers the result on the main thread to two LocationFragmentCallbacks, and tracks the
 * subscription in the fragment's disposables.
 */
package com.dalrifen.location;

import android.view.View;

import unnamed.MainThreadScheduler;
import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.MonsterAttackDialog;
import unnamed.MonsterInfo;
import unnamed.Single;
import unnamed.ResultObserver;

public class MonsterAttackListener implements MonsterAttackDialog.Listener {

    public final LocationFragment fragment;

    public MonsterAttackListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttackRequested(MonsterInfo monster) {
        View view = fragment.getView();
        // Without a view there is nothing to post to, so the request is dropped.
        if (view != null) {
            view.postDelayed(
                    new PostedAction(0, this, monster),
                    170L);
        }
    }

    @Override
    public void onAttackConfirmed(MonsterInfo monster, int magicId) {
        // fragment.initialized is set before the call and is not reset here, so a second
        // confirmation cannot send another attack while this flag stays true.
        if (!fragment.initialized) {
            LocationFragment.logger.logTagged(monster, "Confirmed attack on monster {}");
            fragment.initialized = true;
            CompositeDisposable disposables = fragment.disposables;
            Single rr = fragment.locationApi.attackMonster(
                    monster.id, monster.mobType, magicId)
                    .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(MainThreadScheduler.get());
            ResultObserver consumer = new ResultObserver(
                    new LocationFragmentCallbacks(11, fragment),
                    new LocationFragmentCallbacks(12, fragment));
            rr.subscribe(consumer);
            // Adding the observer to the fragment's CompositeDisposable lets the fragment end the
            // subscription with its own lifecycle.
            disposables.add(consumer);
        }
    }
}
