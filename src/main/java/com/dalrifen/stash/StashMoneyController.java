package com.dalrifen.stash;

import unnamed.BackgroundSchedulers;
import unnamed.CallbackObserver;
import unnamed.ReactiveRequest;
import unnamed.StashOperationResult;
import unnamed.UiSchedulers;

class StashMoneyController implements StashMoneyFragment.MoneyActionListener {

    public final StashFragment fragment;

    public StashMoneyController(StashFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both money actions route their results through applyOperationResult, which updates both
     * money views and both section capacities from the response.
     */
    @Override
    public final void onWithdraw(long amount) {
        final StashFragment fragment = this.fragment;

        ReactiveRequest<StashOperationResult> request = fragment.stashService.withdrawMoney(amount)
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(UiSchedulers.mainThread());
        request.subscribe(new CallbackObserver<>(
                result -> StashFragment.applyOperationResult(fragment, result),
                ex -> {
                    fragment.showMessage(R.string.failed_to_perform_stash_operation);
                }
        ));
    }

    @Override
    public final void onStash(long amount) {
        final StashFragment fragment = this.fragment;

        ReactiveRequest<StashOperationResult> request = fragment.stashService.stashMoney(amount)
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(UiSchedulers.mainThread());
        request.subscribe(new CallbackObserver<>(
                result -> StashFragment.applyOperationResult(fragment, result),
                ex -> {
                    fragment.showMessage(R.string.failed_to_perform_stash_operation);
                }
        ));
    }
}
