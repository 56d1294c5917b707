package com.ironsource.mediationsdk.demandOnly;

/** Stand-in for the ironSource ad SDK's listener interface (the ad SDK is not rebuilt). */
public interface ISDemandOnlyInterstitialListener {
    /**
     * The real interface also has onInterstitialAdReady and onInterstitialAdClosed.
     */
    void onInterstitialAdLoadFailed(String instanceId, com.ironsource.mediationsdk.logger.IronSourceError error);

    void onInterstitialAdOpened(String instanceId);

    void onInterstitialAdClicked(String instanceId);
}
