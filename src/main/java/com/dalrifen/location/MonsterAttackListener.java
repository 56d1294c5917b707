package com.dalrifen.location;

import android.view.View;

import unnamed.AndroidSchedulers;
import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.MonsterAttackDialog;
import unnamed.MonsterInfo;
import unnamed.RequestSingle;
import unnamed.ResultConsumer;

class MonsterAttackListener implements MonsterAttackDialog.Listener {

    public final LocationFragment fragment;

    public MonsterAttackListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttackRequested(MonsterInfo monster) {
        // The action is posted only when G is non-null; otherwise the request is dropped.
        View view = fragment.G;
        if (view != null) {
            // Waits 170 ms, then hands the monster to the confirm listener through PostedAction
            // type 0.
            view.postDelayed(
                    new PostedAction(0, this, monster),
                    170L);
        }
    }

    @Override
    public void onAttackConfirmed(MonsterInfo monster, int magicId) {
        // The isVisible flag is set before the request is sent, so further confirmations are
        // ignored while it stays true.
        if (!fragment.isVisible) {
            LocationFragment.logger.logTagged(monster, "Confirmed attack on monster {}");
            fragment.isVisible = true;
            CompositeDisposable disposables = fragment.disposables;
            RequestSingle rr = fragment.locationService.attackMonster(
                    monster.id, monster.mobType, magicId)
                    .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(AndroidSchedulers.mainThread());
            ResultConsumer consumer = new ResultConsumer(
                    new LocationFragmentCallbacks(11, fragment),
                    new LocationFragmentCallbacks(12, fragment));
            rr.subscribe(consumer);
            // The consumer is registered in disposables, so clearing them cancels an attack
            // request still in flight.
            disposables.add(consumer);
        }
    }
}
