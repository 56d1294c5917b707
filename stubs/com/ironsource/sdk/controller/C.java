package com.ironsource.sdk.controller;

/** Stand-in for the ironSource ad SDK's JS event sink `controller.C` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface C {
    void a(String event, org.json.JSONObject data);
}
