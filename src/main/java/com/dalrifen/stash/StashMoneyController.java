/*
 * Turns the money page's store and withdraw buttons into server requests made through the owning
 * StashFragment's stashService. Each answer goes to StashFragment.applyOperationResult, which
 * updates the summary and refreshes all three pages; a request failure shows a message.
 */
package com.dalrifen.stash;

import unnamed.ConstantsHolder;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.StashOperationResult;

class StashMoneyController implements StashMoneyFragment.MoneyActionListener {

    public final StashFragment fragment;

    public StashMoneyController(StashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWithdraw(long amount) {
        final StashFragment fragment = this.fragment;

        // The request is subscribed on ConstantsHolder.RESULT_ERROR_TYPE and observed on the main
        // thread, so applyOperationResult touches views on the UI thread.
        Single<StashOperationResult> request = fragment.stashService.withdrawMoney(amount)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        request.subscribe(new ResultObserver(
                result -> StashFragment.applyOperationResult(fragment, (StashOperationResult) result),
                ex -> {
                    fragment.showMessage(fragment.getText(R.string.failed_to_perform_stash_operation));
                }
        ));
    }

    @Override
    public final void onStash(long amount) {
        final StashFragment fragment = this.fragment;

        // Same flow as onWithdraw, but it moves the amount from the backpack into the stash.
        Single<StashOperationResult> request = fragment.stashService.stashMoney(amount)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        request.subscribe(new ResultObserver(
                result -> StashFragment.applyOperationResult(fragment, (StashOperationResult) result),
                ex -> {
                    fragment.showMessage(fragment.getText(R.string.failed_to_perform_stash_operation));
                }
        ));
    }
}
