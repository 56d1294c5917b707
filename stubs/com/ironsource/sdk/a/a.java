package com.ironsource.sdk.a;

/** Stand-in for the ironSource ad SDK's event parameters `sdk.a.a` (an obfuscated internal; the ad SDK is not rebuilt). */
public class a {
    public final java.util.Map<String, Object> a = new java.util.HashMap<>();

    public a a(String key, Object value) {
        a.put(key, value);
        return this;
    }
}
