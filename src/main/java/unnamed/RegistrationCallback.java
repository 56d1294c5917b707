/*
 * Success callback for registering a one-off purchase with the game server. If the server accepted
 * it, the purchase is consumed with the store's billing client. Either way the answer is posted on
 * the EventBus keyed by product id.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Success callback of a one-off purchase's registration with the game server: a purchase that the
 * server took is consumed in the store (so it can be bought again), and the result is posted as a
 * KeyedValue for the gold shop. The kind is the call-site number.
 */
public final class RegistrationCallback implements PurchaseListener2 {
    public final BillingPurchaseManager manager;
    public final AtomicReference token;
    public final String productId;
    public final int kind;

    public RegistrationCallback(BillingPurchaseManager manager, AtomicReference token, String productId, int kind) {
        this.manager = manager;
        this.token = token;
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        SuccessResponse response = (SuccessResponse) value;
        // Logs the server's success flag before anything else, so failed registrations are logged
        // too.
        BillingPurchaseManager.LOG.logTagged(response.success, "Communicated purchase to server, success: {}");
        if (response.success) {
            // Consuming is done only after the server accepted the purchase. The purchase token is
            // read from the shared AtomicReference at this moment.
            BillingResponse consumed = manager.billingClient.consume((String) token.get());
            BillingPurchaseManager.LOG.logEvent(consumed.responseCode, "Purchase consumed, response code {}");
        }
        // Posted whether or not the server accepted, so the listener always gets an answer for
        // this productId.
        EventBus.getDefault().post(new KeyedValue(productId, response));
    }
}
