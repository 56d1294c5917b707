package com.ironsource.mediationsdk.events;

/** Stand-in for the ironSource ad SDK's mediation events manager `events.h` (an obfuscated internal; the ad SDK is not rebuilt); logs each event. */
public class h {
    public static final h x = new h();

    public void b(d event) {
        android.util.Log.i("IronSourceEvents", event.a() + " " + event.c());
    }
}
