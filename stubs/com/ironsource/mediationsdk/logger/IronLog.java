package com.ironsource.mediationsdk.logger;

/** Stand-in for the ironSource ad SDK's log channels (the ad SDK is not rebuilt); writes to the Android log. */
public enum IronLog {
    /**
     * The real enum has more channels, such as API and NETWORK.
     */
    CALLBACK,
    INTERNAL;

    public void info(String message) {
        android.util.Log.i("IronLog." + name(), message);
    }

    public void verbose(String message) {
        android.util.Log.v("IronLog." + name(), message);
    }

    public void error(String message) {
        android.util.Log.e("IronLog." + name(), message);
    }
}
