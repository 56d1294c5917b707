package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's banner listener wrapper `k` (an obfuscated internal; the ad SDK is not rebuilt). */
public class k {
    public com.ironsource.mediationsdk.sdk.BannerListener e;
    public com.ironsource.mediationsdk.sdk.LevelPlayBannerListener c_3;
    public com.ironsource.mediationsdk.sdk.LevelPlayBannerListener f;

    /** The ad info handed to LevelPlay listeners. */
    public com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo f(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo) {
        return adInfo;
    }
}
