package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

/**
 * Stand-in for the ironSource ad SDK's entry point (the ad SDK is not rebuilt): it keeps the user
 * id and the offerwall listener it is given, and has no ads, so after init the listener hears
 * that no offerwall is available, and showing it fails.
 */
public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    public static String userId;
    public static OfferwallListener offerwallListener;
    public static boolean resumed;

    private IronSource() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    /**
     * Ignores the activity, app key and units, which the real SDK's init uses to start its ad
     * units.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... units) {
        if (offerwallListener != null) {
            offerwallListener.onOfferwallAvailable(false);
        }
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall() {
        if (offerwallListener != null) {
            offerwallListener.onOfferwallShowFailed(new IronSourceError(1007, "No offerwall available"));
        }
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }
}
