/*
 * Routes one result of an asynchronous call to a target chosen by kind. Kind 0 logs a failed bulk
 * loot sale and shows the fragment's server error, kind 1 hands a list to a paging range callback,
 * and any other kind unpacks a PagedItems into a paging initial-load callback.
 */
package com.dalrifen.location.npc.buyer;

import java.util.List;

import androidx.paging.PositionalDataSource;

import unnamed.PagedItems;
import unnamed.PurchaseListener2;

public final class BulkSellCallback implements PurchaseListener2 {
    public final int kind;
    public final Object target;

    public BulkSellCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BulkSellDialog dialog = (BulkSellDialog) target;
                DarbyBuyerNpcFragment.LOG.logError("Unable to bulk sell loot", (Throwable) value);
                dialog.fragment.showServerError();
                break;
            case 1:
                ((PositionalDataSource.LoadRangeCallback) target).onResult((List) value);
                break;
            default:
                PositionalDataSource.LoadInitialCallback callback = (PositionalDataSource.LoadInitialCallback) target;
                PagedItems result = (PagedItems) value;
                List items = result.items;
                // The position and total count let the paged list place the first page and know
                // how many rows exist in all.
                callback.onResult(items, result.position, result.totalCount);
        }
    }
}
