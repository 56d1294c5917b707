/*
 * Success callback of a stash page load. It passes the loaded page straight to the paging
 * library's range callback.
 */
package unnamed;

import androidx.paging.PositionalDataSource;

import java.util.List;

/** Hands a later page of a stash (kind 1) to the paged list. */
public final class RangeSuccessConsumer implements PurchaseListener2 {
    public final PositionalDataSource.LoadRangeCallback callback;
    public final int kind;

    public RangeSuccessConsumer(PositionalDataSource.LoadRangeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // The value is taken to be the page's List and is passed to onResult unchanged.
        callback.onResult((List) value);
    }
}
