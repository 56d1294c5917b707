/*
 * Handles the owned-purchases query result: null posts a BillingErrorEvent to the default bus and
 * stops, and otherwise each purchase goes to the manager's registration.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Result of the query of owned one-off purchases that a "already owned" answer starts: each owned
 * purchase was never registered and consumed, so it is registered with the game server now (which
 * consumes it). A failed query (null) is a billing error.
 */
public final class PurchasesQueryCallback implements PlayBillingClient.PurchasesListener {
    public final BillingPurchaseManager manager;

    public PurchasesQueryCallback(BillingPurchaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryFinished(List<Purchase> purchases) {
        if (purchases == null) {
            EventBus.getDefault().post(new BillingErrorEvent());
            return;
        }
        // An empty list does nothing.
        for (Purchase purchase : purchases) {
            // Only the first entry of purchase.a() is registered; the token is read under "token",
            // with the "purchaseToken" reading passed as the fallback.
            manager.registerPurchase(purchase.a().get(0),
                    purchase.c.optString("token", purchase.c.optString("purchaseToken")));
        }
    }
}
