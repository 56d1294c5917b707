/*
 * Single callback for a SKU details query; skuDetails is a raw List, so implementations must cast
 * its elements themselves.
 */
package unnamed;

import java.util.List;

/**
 * Receives the gold shop's products as the store describes them (the SKU details of the queried
 * ids), or the result of a failed query with no list.
 */
public interface InventoryCallback {
    void onSkuDetailsResponse(BillingResponse result, List skuDetails);
}
