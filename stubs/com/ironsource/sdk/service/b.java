package com.ironsource.sdk.service;

/** Stand-in for the ironSource ad SDK's device-data reader `sdk.service.b` (an obfuscated internal; the ad SDK is not rebuilt). */
public class b {
    /** The device data that the ad service is given. */
    public static org.json.JSONObject a(android.content.Context context) throws org.json.JSONException {
        org.json.JSONObject data = new org.json.JSONObject();
        data.put("packageName", context.getPackageName());
        data.put("connectionType", com.ironsource.d.a.a(context));
        return data;
    }
}
