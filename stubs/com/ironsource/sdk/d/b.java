package com.ironsource.sdk.d;

/** Stand-in for the ironSource ad SDK's ad manager `sdk.d.b` (an obfuscated internal; the ad SDK is not rebuilt). */
public class b {
    public com.ironsource.sdk.controller.g a_3;
    public com.ironsource.sdk.j.e b_3;
}
