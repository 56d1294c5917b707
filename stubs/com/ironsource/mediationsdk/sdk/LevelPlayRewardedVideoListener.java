package com.ironsource.mediationsdk.sdk;

/** Stand-in for the ironSource ad SDK's listener interface (the ad SDK is not rebuilt); the listener of a LevelPlay rewarded video with availability. */
public interface LevelPlayRewardedVideoListener extends LevelPlayRewardedVideoBaseListener {
    void onAdAvailable(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);

    void onAdUnavailable();
}
