package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's shared logger `y` (an obfuscated internal; the ad SDK is not rebuilt). */
public class y {
    public y(int level) {
    }
}
