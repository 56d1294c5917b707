package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's product details (Play Billing is not served): the details' JSON as
 * the store gives it (b), its product id ("productId") and type ("type": "inapp" or "subs").
 */
public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        // Empty productId or type is accepted; Play Billing throws.
        this.b = new JSONObject(json);
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }
}
