package com.ironsource.sdk;

/** Stand-in for the ironSource ad SDK's demand source `sdk.b` (an obfuscated internal; the ad SDK is not rebuilt). */
public class b_2 {
    public final String b;
    public final String c;
    public final boolean d;
    public final boolean h;
    public final boolean banner;

    public b_2(String id, String demandSourceName, boolean bidding, boolean oneFlow, boolean banner) {
        this.b = id;
        this.c = demandSourceName;
        this.d = bidding;
        this.h = oneFlow;
        this.banner = banner;
    }

    /** Whether it is a banner source. */
    public boolean a() {
        return banner;
    }
}
