/*
 * Runs a delayed product query once the billing client connects, and keeps the manager's connected
 * flag in step with the connection.
 */
package unnamed;

/**
 * Connection listener of a product query that waited for the billing client: once connected the
 * query runs; a failed connection is the query's result, with no products.
 */
public final class BillingReconnectListener implements PlayBillingClient.ConnectionListener {
    public final BillingPurchaseManager manager;
    public final Runnable query;
    public final InventoryCallback listener;

    public BillingReconnectListener(BillingPurchaseManager manager, Runnable query, InventoryCallback listener) {
        this.manager = manager;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public void onBillingSetupFinished(BillingResponse response) {
        // Response code 0 is the billing library's OK result.
        if (response.responseCode == 0) {
            // The flag is set before the query runs, so the query already sees the client as
            // connected.
            manager.connected = true;
            query.run();
        } else {
            // A null product list tells the listener that there is nothing to show.
            listener.onSkuDetailsResponse(response, null);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only the flag is cleared; no reconnection is attempted here.
        manager.connected = false;
    }
}
