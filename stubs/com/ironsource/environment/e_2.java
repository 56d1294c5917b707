package com.ironsource.environment;

/** Stand-in for the ironSource ad SDK's environment object `environment.e` (an obfuscated internal; the ad SDK is not rebuilt). */
public class e_2 {
    public e_2(int flags) {
    }
}
