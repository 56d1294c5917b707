package com.ironsource.d;

/** Stand-in for the ironSource ad SDK's connectivity helper `d.a` (an obfuscated internal; the ad SDK is not rebuilt); reads the network type from ConnectivityManager. */
public class a {
    /** "wifi", "cellular", "other" or "none". */
    public static String a(android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == android.net.ConnectivityManager.TYPE_MOBILE ? "cellular" : "other";
    }
}
