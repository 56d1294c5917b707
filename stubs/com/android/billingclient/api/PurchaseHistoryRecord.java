package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's purchase history record (Play Billing is not served): the record's
 * JSON as the store gives it (c).
 */
public class PurchaseHistoryRecord {
    public final JSONObject c;

    /**
     * Play Billing's constructor also takes a signature.
     */
    public PurchaseHistoryRecord(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
