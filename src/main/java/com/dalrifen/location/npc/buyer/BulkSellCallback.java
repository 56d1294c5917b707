package com.dalrifen.location.npc.buyer;

import java.util.List;

import unnamed.di;
import unnamed.rd;
import unnamed.t3;
import unnamed.yp;

/**
 * kind chooses how target and value are cast: 0 for a failed bulk sale, 1 for a list, other values
 * for a di result forwarded to rd.
 */
public final class BulkSellCallback implements yp {
    public final int kind;
    public final Object target;

    public BulkSellCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void g(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BulkSellDialog dialog = (BulkSellDialog) target;
                DarbyBuyerNpcFragment.LOG.e("Unable to bulk sell loot");
                // The value, the error, is not used; only a generic server error is shown.
                dialog.fragment.showServerError();
                break;
            case 1:
                ((t3) target).f((List) value);
                break;
            default:
                rd callback = (rd) target;
                di result = (di) value;
                List items = result.a;
                // Argument order is b, c, then the item list a.
                callback.a(result.b, result.c, items);
        }
    }
}
