package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's rewarded-video listener wrapper `Q` (an obfuscated internal; the ad SDK is not rebuilt). */
public class Q {
    public com.ironsource.mediationsdk.sdk.RewardedVideoListener a;
    public com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener b;
    public com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener c_3;

    /** The ad info handed to LevelPlay listeners. */
    public com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo f(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
        return adInfo;
    }

    /** Logs a callback line. */
    public static void b(String message) {
        com.ironsource.mediationsdk.logger.IronLog.CALLBACK.info(message);
    }
}
