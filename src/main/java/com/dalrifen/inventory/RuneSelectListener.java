/*
 * Receives the rune picked in the runes dialog and calls the host's start2(). It then sends a
 * socket request for the dialog's item and the chosen rune id, with BackpackFragmentCallback codes
 * 6 and 7 handling the result.
 */
package com.dalrifen.inventory;

import com.dalrifen.TransitionController;

import unnamed.BackpackFragmentCallback;
import unnamed.ConstantsHolder;
import unnamed.ItemData;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.RuneAdapter;

public final class RuneSelectListener implements RuneAdapter.RuneListener {

    public final ItemRunesSelectorDialog owner;
    public final TransitionController host;
    public final ItemData item;

    public RuneSelectListener(ItemRunesSelectorDialog owner, TransitionController host, ItemData item) {
        this.owner = owner;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onRuneSelected(long id) {
        // start2() is called before the request is sent, so it does not wait for the server's
        // answer.
        this.host.start2();
        BackpackFragment.logger.logTagged(item.name, "Socketing rune into {}");
        BackpackFragment fragment = owner.fragment;
        fragment.inventoryService.socket(item.id, id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get()).subscribe(new ResultObserver(new BackpackFragmentCallback(fragment, 6), new BackpackFragmentCallback(fragment, 7)));
    }
}
