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

    /** The active network, or null. */
    public static android.net.Network b(android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetwork();
    }

    /** The type of a network: "wifi", "cellular", "other" or "none". */
    public static String a(android.net.Network network, android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = cm == null || network == null ? null : cm.getNetworkCapabilities(network);
        if (caps == null) {
            return "none";
        }
        if (caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        return caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular" : "other";
    }

    /** Details of a network: whether it is metered and its bandwidth. */
    public static org.json.JSONObject a(android.content.Context context, android.net.Network network) {
        org.json.JSONObject details = new org.json.JSONObject();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = cm == null || network == null ? null : cm.getNetworkCapabilities(network);
        if (caps != null) {
            try {
                details.put("metered", !caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED));
                details.put("downKbps", caps.getLinkDownstreamBandwidthKbps());
                details.put("upKbps", caps.getLinkUpstreamBandwidthKbps());
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return details;
    }
}
