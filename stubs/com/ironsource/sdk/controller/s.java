package com.ironsource.sdk.controller;

/** Stand-in for the ironSource ad SDK's failed controller `controller.s` (an obfuscated internal; the ad SDK is not rebuilt); this build has no ad controller, so every call reports its description. */
public class s implements n {
    public final String b;

    public s(String description) {
        this.b = description;
    }

    @Override
    public void g() {
    }

    @Override
    public void a(String instanceId, String data, com.ironsource.sdk.g.c instance, com.ironsource.sdk.j.a.c listener) {
        listener.c(instance.b, b);
    }

    @Override
    public void a(java.util.Map params, com.ironsource.sdk.j.e listener) {
        listener.onOfferwallInitFail(b);
    }

    @Override
    public void a(com.ironsource.sdk.g.c instance, java.util.Map extras, com.ironsource.sdk.j.a.b listener) {
        listener.d((String) extras.get("demandSourceName"), b);
    }

    @Override
    public void a(String adId, String placementId, java.util.Map extras, com.ironsource.sdk.j.e listener) {
        listener.onOfferwallInitFail(b);
    }

    @Override
    public void a(org.json.JSONObject data) {
    }

    @Override
    public void a(String appKey, String userId, com.ironsource.sdk.g.c instance, com.ironsource.sdk.j.a.b listener) {
        listener.d(instance.b, b);
    }

    @Override
    public void a(com.ironsource.sdk.g.c instance, java.util.Map extras, com.ironsource.sdk.j.a.c listener) {
        listener.c(instance.b, b);
    }
}
