package com.ironsource.sdk.j.a;

/** Stand-in for the ironSource ad SDK's interstitial listener `j.a.c` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface c {
    void c(String instanceId, String description);

    void a(com.ironsource.sdk.g.d.e type, String instanceId, String description);
}
