package com.dalrifen.location.npc.buyer;

import android.view.View;

import com.dalrifen.TransitionController;

import unnamed.ItemData;
import unnamed.f4;
import unnamed.of0;
import unnamed.rr0;
import unnamed.za1;

/**
 * Routes clicks from the buyer screen; kind picks how owner and target are cast, so both must
 * match the kind given at construction.
 */
public final class BuyerClickListener implements View.OnClickListener {
    // 0: confirm bulk loot sale, otherwise: sell a single item
    public final int kind;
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
                // The request runs on the za1.b scheduler and its result is delivered through
                // f4.a(), so the callbacks below may touch views.
                rr0 single = fragment.service.bulkSellLoot().i(za1.b).f(f4.a());
                BuyerCallback onSuccess = new BuyerCallback(fragment, 0);
                BulkSellCallback onError = new BulkSellCallback(dialog, 0);
                of0 observer = new of0(onSuccess, onError);
                single.g(observer);
                // Registered with the fragment so the pending request can be disposed with the
                // fragment.
                fragment.disposables.a(observer);
                // Closes the confirmation dialog straight away, without waiting for the sale
                // result.
                controller.start2();
                break;
            default:
                BuyerItemsAdapter adapter = (BuyerItemsAdapter) owner;
                ItemData item = (ItemData) target;
                adapter.callbacks.onSellItem(item);
        }
    }
}
