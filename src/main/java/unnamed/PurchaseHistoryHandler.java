/*
 * Works with the billing client through a BillingPurchaseManager in two ways.
 * handlePurchaseHistory registers one product and token per history record. queryInventory asks
 * for details of five fixed product ids, both as subscriptions and as in-app items, and delivers
 * them merged to one listener. The manager's connected flag decides whether the query runs at once
 * or is handed to a BillingReconnectListener.
 */
package unnamed;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseHistoryHandler {

    public final BillingPurchaseManager billing;

    public PurchaseHistoryHandler(BillingPurchaseManager billing) {
        this.billing = billing;
    }

    public void handlePurchaseHistory(List<PurchaseHistoryRecord> purchaseHistory) {
        BillingPurchaseManager.LOG.logInfo("Retrieved purchase history");
        for (PurchaseHistoryRecord record : purchaseHistory) {
            List<String> products = new ArrayList<>();
            // Product ids come from a productIds array when that key exists, otherwise from a
            // single productId. The token is read from "token", falling back to "purchaseToken"
            // and then to the empty string. For example,
            // {"productId":"gold50","purchaseToken":"t1"} registers gold50 with t1.
            JSONObject json = record.c;
            if (json.has("productIds")) {
                JSONArray productIds = json.optJSONArray("productIds");
                if (productIds != null) {
                    for (int i = 0; i < productIds.length(); i++) {
                        products.add(productIds.optString(i));
                    }
                }
            } else if (json.has("productId")) {
                products.add(json.optString("productId"));
            }
            String purchaseToken = json.optString("token", json.optString("purchaseToken"));
            // Only the first product of each record is registered.
            billing.registerPurchase(products.get(0), purchaseToken);
        }
    }

    public void queryInventory(final InventoryCallback listener) {
        final List<String> promoProducts = new ArrayList<>();

        promoProducts.add("simple_premium_monthly");

        promoProducts.add("gold50");
        promoProducts.add("gold200");
        promoProducts.add("gold1000");
        promoProducts.add("gold10k");

        // Both requests list the same five ids and differ only in skuType, so each id is looked up
        // as a subscription and as an in-app product.
        SkuRequestBuilder subsQueryBuilder = new SkuRequestBuilder(2);
        subsQueryBuilder.skuList = new ArrayList<>(promoProducts);
        subsQueryBuilder.skuType = "subs";
        SkuRequestBuilder subRequest = subsQueryBuilder.build();

        SkuRequestBuilder inAppQueryBuilder = new SkuRequestBuilder(2);
        inAppQueryBuilder.skuList = new ArrayList<>(promoProducts);
        inAppQueryBuilder.skuType = "inapp";
        SkuRequestBuilder inAppRequest = inAppQueryBuilder.build();

        // The subscriptions are asked first; the listener gets both lists together, or the first
        // failed answer with no list.
        Runnable acquire = () -> billing.billingClient.querySkuDetails(subRequest, (subsResult, subs) -> {
            // 0 is the billing library's OK response code; any other code ends the chain and
            // passes a null list.
            if (subsResult.responseCode != 0) {
                listener.onSkuDetailsResponse(subsResult, null);
                return;
            }
            billing.billingClient.querySkuDetails(inAppRequest, (inAppResult, inApp) -> {
                if (inAppResult.responseCode != 0) {
                    listener.onSkuDetailsResponse(inAppResult, null);
                    return;
                }
                // Subscriptions come first, then in-app items; a null list from either query adds
                // nothing, and the in-app result is the one reported.
                List all = new ArrayList();
                if (subs != null) {
                    all.addAll(subs);
                }
                if (inApp != null) {
                    all.addAll(inApp);
                }
                listener.onSkuDetailsResponse(inAppResult, all);
            });
        });
        if (billing.connected) {
            acquire.run();
        } else {
            // Not connected: connect first, then run the query.
            billing.billingClient.startConnection(new BillingReconnectListener(billing, acquire, listener));
        }
    }

}
