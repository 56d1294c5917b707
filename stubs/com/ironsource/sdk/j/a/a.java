package com.ironsource.sdk.j.a;

/** Stand-in for the ironSource ad SDK's ad listener `j.a.a` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface a {
    void a(com.ironsource.sdk.g.d.e type, String instanceId);
}
