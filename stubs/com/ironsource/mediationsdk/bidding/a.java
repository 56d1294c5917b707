package com.ironsource.mediationsdk.bidding;

/** Stand-in for the ironSource ad SDK's bidder item `bidding.a` (an obfuscated internal; the ad SDK is not rebuilt). */
public class a {
    public final String prefix;
    public final String instanceName;
    public final com.ironsource.mediationsdk.adunit.adapter.utility.AdData adData;
    public final Object instance;

    public a(String prefix, String instanceName, com.ironsource.mediationsdk.adunit.adapter.utility.AdData adData, Object instance,
            Object extra, Object listener) {
        this.prefix = prefix;
        this.instanceName = instanceName;
        this.adData = adData;
        this.instance = instance;
    }
}
