package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's rewarded-video ad instance `A` (an obfuscated internal; the ad SDK is not rebuilt); logs its events. */
public class A {
    public final String h;
    public final String j;
    public final boolean bidder;
    public java.util.Map<String, Object> biddingData;

    public A(String prefix, String instanceName, boolean bidder) {
        this.h = prefix;
        this.j = instanceName;
        this.bidder = bidder;
    }

    /** Whether the instance takes part in bidding. */
    public boolean f() {
        return bidder;
    }

    public String h() {
        return h;
    }

    public String j() {
        return j;
    }

    /** The instance's bidding data, or null when it has none. */
    public java.util.Map<String, Object> a(com.ironsource.mediationsdk.adunit.adapter.utility.AdData adData) {
        return biddingData;
    }

    public void b(int event, Object[][] data) {
        android.util.Log.i("IronSourceEvents", event + " " + com.ironsource.environment.a_2$1.a(data));
    }
}
