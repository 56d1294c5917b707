package unnamed;

/**
 * A purchase went through the store and is being registered with the game server
 * (BillingPurchaseManager posts it).
 */
public final class BillingSuccessEvent {
}
