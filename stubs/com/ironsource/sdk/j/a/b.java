package com.ironsource.sdk.j.a;

/** Stand-in for the ironSource ad SDK's banner listener `j.a.b` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface b {
    void d(String demandSourceName, String description);
}
