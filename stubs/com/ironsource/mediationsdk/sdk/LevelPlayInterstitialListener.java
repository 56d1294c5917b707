package com.ironsource.mediationsdk.sdk;

/** Stand-in for the ironSource ad SDK's listener interface (the ad SDK is not rebuilt). */
public interface LevelPlayInterstitialListener {
    /**
     * The real interface also has onAdOpened and onAdShowSucceeded.
     */
    void onAdReady(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);

    void onAdLoadFailed(com.ironsource.mediationsdk.logger.IronSourceError error);

    void onAdShowFailed(com.ironsource.mediationsdk.logger.IronSourceError error, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);

    void onAdClicked(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);

    void onAdClosed(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);
}
