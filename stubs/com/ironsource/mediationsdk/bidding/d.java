package com.ironsource.mediationsdk.bidding;

/** Stand-in for the ironSource ad SDK's bidding collector `bidding.d` (an obfuscated internal; the ad SDK is not rebuilt). */
public class d {
    /** Told of the bidders' results. */
    public interface a {
        void a(java.util.List<com.ironsource.d.b> results, long duration, java.util.List<String> timedOut);

        void a(String reason);
    }

    /**
     * Collects the bidders' tokens. No bidding network is reachable in this build, so every bidder
     * is reported as timed out.
     */
    public void a(java.util.List<com.ironsource.mediationsdk.bidding.a> bidders, a listener, long timeout,
            java.util.concurrent.TimeUnit unit) {
        java.util.List<String> timedOut = new java.util.ArrayList<>();
        for (com.ironsource.mediationsdk.bidding.a bidder : bidders) {
            timedOut.add(bidder.instanceName);
        }
        listener.a(new java.util.ArrayList<>(), unit.toMillis(timeout), timedOut);
    }
}
