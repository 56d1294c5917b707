package com.ironsource.sdk.g;

/** Stand-in for the ironSource ad SDK's ad instance `g.c` (an obfuscated internal; the ad SDK is not rebuilt). */
public class c {
    public final String b;

    public c(String id) {
        this.b = id;
    }
}
