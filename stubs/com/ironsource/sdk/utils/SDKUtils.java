package com.ironsource.sdk.utils;

/** Stand-in for the ironSource ad SDK's utilities (the ad SDK is not rebuilt). */
public class SDKUtils {
    public static int dpToPx(long dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
