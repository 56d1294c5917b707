/*
 * A Single that starts the store query once subscribed and completes with a PriceCheckResult from
 * the query's callback.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

/**
 * The gold shop's price check: queries the store for its products, keeps each product's details
 * in the purchase manager under its id (the purchase flow starts from them) and answers whether the
 * store answered.
 */
public final class PriceCheckRequest extends Single<PriceCheckResult> {

    public PriceCheckRequest(PurchaseHistoryHandler query) {
        super(io.reactivex.rxjava3.core.Single.create(emitter -> query.queryInventory((result, skuDetails) -> {
            // A null details list is skipped, and the result still reports the response code.
            if (skuDetails != null) {
                for (Object details : skuDetails) {
                    // Each details object is stored under its sku in the billing manager's
                    // pendingCallbacks, where the purchase flow can find it by product id.
                    query.billing.pendingCallbacks.put(((SkuDetails) details).getSku(), details);
                }
            }
            // Success means response code 0, the billing OK code; any other code still ends in
            // onSuccess and never in onError, so subscribers have to check the flag.
            emitter.onSuccess(new PriceCheckResult(result.responseCode == 0));
        })));
    }
}
