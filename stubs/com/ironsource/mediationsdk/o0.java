package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's rewarded-video mediation manager `o0` (an obfuscated internal; the ad SDK is not rebuilt); logs its events and keeps the last auction's bids. */
public class o0 {
    public final java.util.Map<String, A> s = new java.util.HashMap<>();
    public long n;
    public boolean E;
    public long F;
    /** Whether an instance is capped. */
    public Check t = instance -> false;
    /** Whether an instance may load. */
    public Check e = instance -> true;

    /** A test on an ad instance. */
    public interface Check {
        boolean b(A instance);
    }

    public static void a(String message) {
        com.ironsource.mediationsdk.logger.IronLog.CALLBACK.info(message);
    }

    public java.util.Map bids;

    public void d(int event, java.util.Map<String, Object> data, boolean demandOnly, boolean internal) {
        android.util.Log.i("IronSourceEvents", event + " " + data);
    }

    public void h(java.util.Map bids, java.util.List bidders, String log) {
        this.bids = bids;
    }
}
