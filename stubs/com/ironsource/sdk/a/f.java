package com.ironsource.sdk.a;

/** Stand-in for the ironSource ad SDK's event names `sdk.a.f` (an obfuscated internal; the ad SDK is not rebuilt). */
public class f {
    public static final f h = new f("loadAd");

    public final String name;

    public f(String name) {
        this.name = name;
    }
}
