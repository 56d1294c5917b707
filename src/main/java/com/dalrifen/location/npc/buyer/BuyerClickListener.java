/*
 * Click handler for buyer screen buttons, with two roles chosen by kind. Kind 0, on the bulk sale
 * dialog's confirm button, sends the bulk loot sale. It uses BuyerCallback kind 0 for success and
 * BulkSellCallback kind 0 for failure, then calls start2 on the dialog controller. Any other kind
 * forwards an item to the adapter's sell listener.
 */
package com.dalrifen.location.npc.buyer;

import android.view.View;

import com.dalrifen.TransitionController;

import unnamed.ItemData;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.ConstantsHolder;

public final class BuyerClickListener implements View.OnClickListener {
    // 0: confirm bulk loot sale, otherwise: sell a single item
    public final int kind;
    /**
     * owner and target are cast by kind: a BulkSellDialog and a TransitionController for kind 0,
     * or a BuyerItemsAdapter and an ItemData otherwise.
     */
    public final Object owner;
    public final Object target;

    public BuyerClickListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        switch (kind) {
            case 0:
                BulkSellDialog dialog = (BulkSellDialog) owner;
                TransitionController controller = (TransitionController) target;
                DarbyBuyerNpcFragment fragment = dialog.fragment;
                // The request runs on the ConstantsHolder.RESULT_ERROR_TYPE scheduler and its result is delivered through
                // MainThreadScheduler.get(), so the callbacks below may touch views.
                Single single = fragment.service.bulkSellLoot().subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                BuyerCallback onSuccess = new BuyerCallback(fragment, 0);
                BulkSellCallback onError = new BulkSellCallback(dialog, 0);
                ResultObserver observer = new ResultObserver(onSuccess, onError);
                single.subscribe(observer);
                fragment.disposables.add(observer);
                // start2 runs straight after subscribing and does not wait for the sale result.
                controller.start2();
                break;
            default:
                BuyerItemsAdapter adapter = (BuyerItemsAdapter) owner;
                ItemData item = (ItemData) target;
                adapter.callbacks.onSellItem(item);
        }
    }
}
