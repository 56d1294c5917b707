package com.ironsource.mediationsdk.sdk;

/** Stand-in for the ironSource ad SDK's listener interface (the ad SDK is not rebuilt). */
public interface InterstitialListener {
    /**
     * The real interface also has onInterstitialAdOpened and onInterstitialAdClicked.
     */
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(com.ironsource.mediationsdk.logger.IronSourceError error);

    void onInterstitialAdClosed();
}
