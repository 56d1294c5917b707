package com.ironsource.lifecycle;

/** Stand-in for the ironSource ad SDK's timed lifecycle task `lifecycle.g` (an obfuscated internal; the ad SDK is not rebuilt); `a` is the time it measured. */
public abstract class g implements Runnable {
    public long a;
}
