package unnamed;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's purchases query task (Play Billing is not served): asks the client
 * for the purchases of the type that this install owns and hands them to the callback. The kind
 * is the library's task number; this is its purchases query (2).
 */
public final class QueryPurchasesCall implements Callable<Object> {
    public final PlayBillingClient client;
    public final String type;
    public final PlayBillingClient.PurchasesListener callback;
    public final int kind;

    public QueryPurchasesCall(PlayBillingClient client, String type, PlayBillingClient.PurchasesListener callback, int kind) {
        this.client = client;
        this.type = type;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object call() {
        callback.onQueryFinished(client.queryPurchases(type));
        return null;
    }
}
