package com.ironsource.sdk.controller;

/** Stand-in for the ironSource ad SDK's controller interface `controller.n` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface n {
    void g();

    void a(String instanceId, String data, com.ironsource.sdk.g.c instance, com.ironsource.sdk.j.a.c listener);

    void a(java.util.Map params, com.ironsource.sdk.j.e listener);

    void a(com.ironsource.sdk.g.c instance, java.util.Map extras, com.ironsource.sdk.j.a.b listener);

    void a(String adId, String placementId, java.util.Map extras, com.ironsource.sdk.j.e listener);

    void a(org.json.JSONObject data);

    void a(String appKey, String userId, com.ironsource.sdk.g.c instance, com.ironsource.sdk.j.a.b listener);

    void a(com.ironsource.sdk.g.c instance, java.util.Map extras, com.ironsource.sdk.j.a.c listener);
}
