package unnamed;

import java.util.List;

/**
 * Stand-in for Play Billing's purchases-updated listener (Play Billing is not served): the client
 * tells it the result of a purchase flow, with the purchases made (null or empty when none).
 */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResponse result, List purchases);
}
