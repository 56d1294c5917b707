/*
 * Declares two form-encoded calls that each send a product sku and a token. One goes to the
 * subscription path and yields a success response; the other goes to the purchase path and yields
 * a purchase response.
 */
package com.dalrifen.billing;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.LabelAnnotation;
import unnamed.PurchaseResponse;
import unnamed.Single;
import unnamed.SuccessResponse;

public interface RetrofitBillingService {
    @FormEncoded
    @LabelAnnotation("api/billing/sub")
    Single<SuccessResponse> registerSubscription(@FormField("sku") String sku, @FormField("token") String token);

    @FormEncoded
    @LabelAnnotation("api/billing/buy")
    Single<PurchaseResponse> registerPurchase(@FormField("sku") String sku, @FormField("token") String token);
}
