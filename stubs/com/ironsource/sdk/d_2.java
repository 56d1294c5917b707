package com.ironsource.sdk;

/** Stand-in for the ironSource ad SDK's product-type helper `sdk.d` (an obfuscated internal; the ad SDK is not rebuilt). */
public class d_2 {
    public static String a(b_2 source) {
        return source.a() ? "Banner" : "Interstitial";
    }
}
