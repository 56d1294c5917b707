/*
 * Bridges the billing client's connection callbacks to a purchase that is waiting on them. A setup
 * answer with code 0 marks the manager connected and runs the deferred purchase. Any other code is
 * logged and ends the caller's result with false. A later disconnect only clears the manager's
 * connected flag and does not touch any purchase.
 */
package unnamed;

/**
 * Connection listener of a purchase that waited for the billing client: once connected the
 * purchase runs; a failed connection ends the purchase's result with false.
 */
public final class ConnectionCallback implements PlayBillingClient.ConnectionListener {
    public final BillingPurchaseManager manager;
    public final Runnable purchase;
    public final BillingCallback result;

    public ConnectionCallback(BillingPurchaseManager manager, Runnable purchase, BillingCallback result) {
        this.manager = manager;
        this.purchase = purchase;
        this.result = result;
    }

    @Override
    public void onBillingSetupFinished(BillingResponse response) {
        if (response.responseCode == 0) {
            manager.connected = true;
            purchase.run();
        } else {
            BillingPurchaseManager.LOG.logFormatted(response, "Billing connection failed: {}");
            // The result is completed on this path so the caller is not left waiting after a
            // failed setup.
            result.complete(new FlagHolder(false));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.connected = false;
    }
}
