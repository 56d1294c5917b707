package com.ironsource.mediationsdk.sdk;

/** Stand-in for the ironSource ad SDK's listener interface (the ad SDK is not rebuilt). */
public interface LevelPlayBannerListener {
    /**
     * The real interface also has onAdClicked and onAdScreenPresented.
     */
    void onAdLoaded(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);

    void onAdLoadFailed(com.ironsource.mediationsdk.logger.IronSourceError error);

    void onAdScreenDismissed(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);

    void onAdLeftApplication(com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo adInfo);
}
