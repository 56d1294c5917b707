package com.ironsource.mediationsdk.demandOnly;

/** Stand-in for the ironSource ad SDK's listener interface (the ad SDK is not rebuilt). */
public interface ISDemandOnlyRewardedVideoListener {
    /**
     * The real interface also has onRewardedVideoAdLoadSuccess and onRewardedVideoAdClosed.
     */
    void onRewardedVideoAdLoadFailed(String instanceId, com.ironsource.mediationsdk.logger.IronSourceError error);

    void onRewardedVideoAdOpened(String instanceId);

    void onRewardedVideoAdShowFailed(String instanceId, com.ironsource.mediationsdk.logger.IronSourceError error);

    void onRewardedVideoAdClicked(String instanceId);

    void onRewardedVideoAdRewarded(String instanceId);
}
