package com.ironsource.mediationsdk.adunit.b;

/** Stand-in for the ironSource ad SDK's ad-unit event `adunit.b.b` (an obfuscated internal; the ad SDK is not rebuilt). */
public class b {
    public final int id;

    public b(int id) {
        this.id = id;
    }
}
