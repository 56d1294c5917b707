package com.ironsource.sdk.k;

/** Stand-in for the ironSource ad SDK's data listener `k.d` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface d {
}
