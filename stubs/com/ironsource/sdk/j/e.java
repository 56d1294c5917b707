package com.ironsource.sdk.j;

/** Stand-in for the ironSource ad SDK's offerwall listener `j.e` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface e {
    void onOfferwallInitFail(String description);
}
