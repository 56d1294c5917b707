/*
 * Records the failure through the client's diagnostics logger before handing the listener null.
 */
package unnamed;

/**
 * Stand-in for Play Billing's timeout task (Play Billing is not served): a query that timed out
 * ends with no purchases (null). The kind is the library's task number.
 */
public final class TimeoutCallback implements Runnable {
    public final PlayBillingClient client;
    public final PlayBillingClient.PurchasesListener callback;
    public final int kind;

    public TimeoutCallback(PlayBillingClient client, PlayBillingClient.PurchasesListener callback, int kind) {
        this.client = client;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.diagnosticsLogger.record(BillingEvents.failure(3, 11, client.getLastResult()));
        callback.onQueryFinished(null);
    }
}
