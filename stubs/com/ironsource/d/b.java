package com.ironsource.d;

/** Stand-in for the ironSource ad SDK's bidder result `d.b` (an obfuscated internal; the ad SDK is not rebuilt). */
public class b {
    private final String prefix;
    private final String instanceName;
    private final String token;
    private final long duration;
    private final String reason;

    public b(String prefix, String instanceName, String token, long duration, String reason) {
        this.prefix = prefix;
        this.instanceName = instanceName;
        this.token = token;
        this.duration = duration;
        this.reason = reason;
    }

    public String a() {
        return prefix;
    }

    public String b() {
        return instanceName;
    }

    /** The bidding token, or null when the bidder failed. */
    public String c() {
        return token;
    }

    public long d() {
        return duration;
    }

    public String e() {
        return reason;
    }
}
