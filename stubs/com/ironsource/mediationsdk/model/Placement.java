package com.ironsource.mediationsdk.model;

/** Stand-in for the ironSource ad SDK's placement (the ad SDK is not rebuilt). */
public class Placement {
    public final String name;

    /**
     * The real placement also carries a reward name and amount.
     */
    public Placement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
