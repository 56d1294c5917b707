package com.ironsource.mediationsdk.sdk;

/** Stand-in for the ironSource ad SDK's listener wrapper `sdk.f` (an obfuscated internal; the ad SDK is not rebuilt). */
public class f {
    public RewardedVideoListener a;
    public InterstitialListener b;
    public OfferwallListener c;
}
