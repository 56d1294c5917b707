/*
 * Reacts to the backpack list's per-item actions for a BackpackFragment: drop, runes, use, stack
 * and tap. Use and stack run inventoryService calls subscribed on
 * ConstantsHolder.RESULT_ERROR_TYPE and observed on the main thread. BackpackActionCallback
 * handles their success and BackpackFragmentCallback their failure. Dropping a non-loot item and
 * choosing runes go through dialogs pushed onto the host activity. A tap opens details through a
 * delayed InventoryTask.
 */
package com.dalrifen.inventory;

import com.dalrifen.TransitionController;

import unnamed.BackpackFragmentCallback;
import unnamed.BackpackListAdapter;
import unnamed.ConstantsHolder;
import unnamed.ItemData;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;

class BackpackItemListener implements BackpackListAdapter.ItemActionListener {
    public final BackpackFragment fragment;

    public BackpackItemListener(BackpackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDropRequested(ItemData item) {
        // Loot items, marked either by type or by the loot flag, are dropped at once; any other
        // item first needs confirmation in DropConfirmationDialog.
        if (item.type == ItemType.LOOT || item.loot) {
            BackpackFragment.dropItem(fragment, item);
        } else {
            // The cast assumes the hosting activity implements TransitionController, and fails
            // with ClassCastException otherwise.
            TransitionController host = (TransitionController)this.fragment.requireActivity();
            if (host != null) {
                host.addScene(new DropConfirmationDialog(this, host, item));
            }
        }

    }

    @Override
    public final void onRunesRequested(ItemData item) {
        TransitionController host = (TransitionController)this.fragment.requireActivity();
        host.addScene(new ItemRunesSelectorDialog(this.fragment, host, item));
    }

    @Override
    public final void onUseRequested(ItemData item) {
        BackpackFragment fragment = this.fragment;
        BackpackActionCallback onSuccess = new BackpackActionCallback(1, fragment, item);
        BackpackFragmentCallback onError = new BackpackFragmentCallback(fragment, 5);
        // Results come back on the main thread, where the callbacks update the fragment's views.
        fragment.inventoryService.useItem(item.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get()).subscribe(new ResultObserver(onSuccess, onError));
    }

    @Override
    public final void onStackRequested(ItemData item) {
        BackpackFragment fragment = this.fragment;
        BackpackActionCallback onSuccess = new BackpackActionCallback(0, fragment, item);
        BackpackFragmentCallback onError = new BackpackFragmentCallback(fragment, 0);
        fragment.inventoryService.stackItem(item.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get()).subscribe(new ResultObserver(onSuccess, onError));
    }

    @Override
    public final void onItemTapped(ItemData item) {
        // Opening the details is delayed by 170 ms and posted on the fragment's view.
        this.fragment.getView().postDelayed(new InventoryTask(0, this, item), 170L);
    }
}
