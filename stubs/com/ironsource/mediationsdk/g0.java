package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's banner mediation manager `g0` (an obfuscated internal; the ad SDK is not rebuilt); logs its events and keeps the last auction's bids. */
public class g0 {
    public final java.util.Map<String, L> g = new java.util.HashMap<>();
    public java.util.Map bids;

    public void e(int event, Object[][] data, boolean demandOnly) {
        android.util.Log.i("IronSourceEvents", event + " " + com.ironsource.environment.a_2$1.a(data));
    }

    public void d(int event, L instance, Object[][] data, boolean demandOnly) {
        android.util.Log.i("IronSourceEvents", event + " " + instance + " " + com.ironsource.environment.a_2$1.a(data));
    }

    public void i(java.util.Map bids, java.util.List bidders, String log) {
        this.bids = bids;
    }
}
