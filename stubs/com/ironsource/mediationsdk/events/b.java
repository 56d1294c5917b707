package com.ironsource.mediationsdk.events;

/** Stand-in for the ironSource ad SDK's events manager `events.b` (an obfuscated internal; the ad SDK is not rebuilt); keeps events until they are flushed. */
public class b {
    public final java.util.List<org.json.JSONObject> events = new java.util.ArrayList<>();

    /** Flushes the kept events to the log. */
    public static void d(b manager) {
        synchronized (manager.events) {
            for (org.json.JSONObject event : manager.events) {
                android.util.Log.i("IronSourceEvents", event.toString());
            }
            manager.events.clear();
        }
    }
}
