package com.ironsource.sdk.g.d;

/** Stand-in for the ironSource ad SDK's product types `g.d.e` (an obfuscated internal; the ad SDK is not rebuilt). */
public enum e {
    RewardedVideo,
    Interstitial,
    OfferWall,
    Banner
}
