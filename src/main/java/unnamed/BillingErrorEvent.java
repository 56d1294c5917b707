package unnamed;

/**
 * The purchase flow failed, or ended without a purchase (BillingPurchaseManager posts it; the gold
 * shop says so).
 */
public final class BillingErrorEvent {
}
