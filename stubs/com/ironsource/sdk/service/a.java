package com.ironsource.sdk.service;

/** Stand-in for the ironSource ad SDK's custom-parameter service `sdk.service.a` (an obfuscated internal; the ad SDK is not rebuilt). */
public class a {
    public static final a a = new a();

    public final java.util.Map<String, String> custom = new java.util.concurrent.ConcurrentHashMap<>();

    /** The custom parameters set for an instance, or "". */
    public static String c(String instanceId) {
        String value = a.custom.get(instanceId);
        return value == null ? "" : value;
    }
}
