package com.ironsource.mediationsdk.utils;

/** Stand-in for the ironSource ad SDK's utilities (the ad SDK is not rebuilt). */
public class IronSourceUtils {
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** The data that every mediation event carries. */
    public static org.json.JSONObject getMediationAdditionalData(boolean demandOnly) {
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            data.put("provider", "Mediation");
            if (demandOnly) {
                data.put("isDemandOnly", 1);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
