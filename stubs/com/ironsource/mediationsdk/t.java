package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's interstitial listener wrapper `t` (an obfuscated internal; the ad SDK is not rebuilt). */
public class t {
    public com.ironsource.mediationsdk.sdk.InterstitialListener e;
    public com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener f;
    public com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener g;

    /** The ad info handed to LevelPlay listeners. */
    public com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo f(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
        return adInfo;
    }

    /** Logs a callback line. */
    public static void b(String message) {
        com.ironsource.mediationsdk.logger.IronLog.CALLBACK.info(message);
    }
}
