package unnamed;

/**
 * The purchase flow ended cancelled by the player (BillingPurchaseManager posts it; the gold shop
 * says so).
 */
public final class BillingCancelledEvent {
}
