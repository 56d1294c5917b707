/*
 * Immutable event pairing a subscription product id with the server's SuccessResponse, so a
 * receiver can tell which purchase the answer belongs to.
 */
package unnamed;

/**
 * A subscription purchase's registration result: the product id and the server's answer.
 */
public class SubscriptionPurchaseRegistrationResultEvent {
    public final String productId;
    public final SuccessResponse result;

    public SubscriptionPurchaseRegistrationResultEvent(String productId, SuccessResponse result) {
        this.productId = productId;
        this.result = result;
    }
}
