package com.ironsource.environment;

/** Stand-in for the ironSource ad SDK's device environment helper `environment.h` (an obfuscated internal; the ad SDK is not rebuilt); no advertising-id service here, so only an id handed in through the proxy is known. */
public class h {
    public static String e;

    /** The advertising id captured so far, or null. */
    public static String C(android.content.Context context) {
        return e;
    }

    /** The limit-ad-tracking flag; unknown without an advertising-id service. */
    public static String D(android.content.Context context) {
        return null;
    }

    /** Screen width in pixels. */
    public static int m() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int n() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
