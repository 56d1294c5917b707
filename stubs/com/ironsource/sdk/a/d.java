package com.ironsource.sdk.a;

/** Stand-in for the ironSource ad SDK's event reporter `sdk.a.d` (an obfuscated internal; the ad SDK is not rebuilt); logs each event. */
public class d {
    public static void a(f event, java.util.Map<String, Object> params) {
        android.util.Log.i("IronSourceEvents", event.name + " " + params);
    }
}
