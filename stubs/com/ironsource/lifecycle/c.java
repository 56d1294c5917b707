package com.ironsource.lifecycle;

/** Stand-in for the ironSource ad SDK's lifecycle listener `lifecycle.c` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface c {
    void a();
}
