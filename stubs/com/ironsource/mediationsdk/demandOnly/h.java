package com.ironsource.mediationsdk.demandOnly;

/** Stand-in for the ironSource ad SDK's demand-only interstitial listener wrapper `h` (an obfuscated internal; the ad SDK is not rebuilt). */
public class h {
    public ISDemandOnlyInterstitialListener a;

    /** Logs a callback line. */
    public static void b(String message) {
        com.ironsource.mediationsdk.logger.IronLog.CALLBACK.info(message);
    }
}
