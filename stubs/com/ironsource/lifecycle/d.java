package com.ironsource.lifecycle;

/** Stand-in for the ironSource ad SDK's lifecycle tracker `lifecycle.d` (an obfuscated internal; the ad SDK is not rebuilt). */
public class d {
    public final java.util.List<c> f = new java.util.concurrent.CopyOnWriteArrayList<>();
}
