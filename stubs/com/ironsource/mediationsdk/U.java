package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's mediation session `U` (an obfuscated internal; the ad SDK is not rebuilt). */
public class U {
}
