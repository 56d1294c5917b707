package unnamed;

import androidx.paging.PositionalDataSource;

/** Hands the first page of a stash (kind 1) to the paged list: its items, position and total count. */
public final class InitialSuccessConsumer implements PurchaseListener2 {
    public final PositionalDataSource.LoadInitialCallback callback;
    public final int kind;

    public InitialSuccessConsumer(PositionalDataSource.LoadInitialCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        InitialStashContent page = (InitialStashContent) value;
        callback.onResult(page.items, page.position, page.totalCount);
    }
}
