package com.ironsource.mediationsdk.sdk;

/** Stand-in for the ironSource ad SDK's listener interface (the ad SDK is not rebuilt). */
public interface LevelPlayRewardedVideoBaseListener {
    /**
     * The real interface also has onAdClosed.
     */
    void onAdOpened(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);

    void onAdShowFailed(com.ironsource.mediationsdk.logger.IronSourceError error, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);

    void onAdClicked(com.ironsource.mediationsdk.model.Placement placement, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);

    void onAdRewarded(com.ironsource.mediationsdk.model.Placement placement, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);
}
