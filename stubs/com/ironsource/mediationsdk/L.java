package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's banner ad instance `L` (an obfuscated internal; the ad SDK is not rebuilt). */
public class L {
}
