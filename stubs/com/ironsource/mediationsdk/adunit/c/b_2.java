package com.ironsource.mediationsdk.adunit.c;

/** Stand-in for the ironSource ad SDK's ad unit `adunit.c.b` (an obfuscated internal; the ad SDK is not rebuilt). */
public class b_2 {
    public final Callback b;

    public b_2(Callback b) {
        this.b = b;
    }

    /** The ad unit's pending callback. */
    public interface Callback {
        void d();
    }
}
