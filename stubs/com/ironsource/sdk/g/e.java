package com.ironsource.sdk.g;

/** Stand-in for the ironSource ad SDK's download failure `g.e` (an obfuscated internal; the ad SDK is not rebuilt). */
public class e {
    public final String a;

    public e(String message) {
        this.a = message;
    }
}
