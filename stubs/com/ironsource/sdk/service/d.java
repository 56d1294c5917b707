package com.ironsource.sdk.service;

/** Stand-in for the ironSource ad SDK's device-data service `sdk.service.d` (an obfuscated internal; the ad SDK is not rebuilt). */
public class d {
    public org.json.JSONObject data;

    public void a(org.json.JSONObject data) {
        this.data = data;
    }
}
