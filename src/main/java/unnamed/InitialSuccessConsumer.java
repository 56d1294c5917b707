/*
 * Result consumer for a PositionalDataSource initial load: accept casts the value according to
 * kind and forwards its items, position and total count unchanged to LoadInitialCallback.onResult.
 */
package unnamed;

import androidx.paging.PositionalDataSource;

/**
 * Hands the first page of a list to the paged list: its items, position and total count; kind 1 a
 * stash, other kinds an NPC's paged items.
 */
public final class InitialSuccessConsumer implements PurchaseListener2 {
    public final PositionalDataSource.LoadInitialCallback callback;
    public final int kind;

    public InitialSuccessConsumer(PositionalDataSource.LoadInitialCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Every kind other than 1 is read as PagedItems, so the value's class must match the kind
        // or the cast fails.
        if (kind != 1) {
            PagedItems items = (PagedItems) value;
            callback.onResult(items.items, items.position, items.totalCount);
            return;
        }
        InitialStashContent page = (InitialStashContent) value;
        callback.onResult(page.items, page.position, page.totalCount);
    }
}
