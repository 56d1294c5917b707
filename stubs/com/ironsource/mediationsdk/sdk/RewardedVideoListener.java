package com.ironsource.mediationsdk.sdk;

/** Stand-in for the ironSource ad SDK's listener interface (the ad SDK is not rebuilt). */
public interface RewardedVideoListener {
    /**
     * The real interface also has onRewardedVideoAdEnded.
     */
    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdRewarded(com.ironsource.mediationsdk.model.Placement placement);

    void onRewardedVideoAdShowFailed(com.ironsource.mediationsdk.logger.IronSourceError error);

    void onRewardedVideoAdClicked(com.ironsource.mediationsdk.model.Placement placement);
}
