package com.ironsource.mediationsdk.events;

/** Stand-in for the ironSource ad SDK's event `events.d` (an obfuscated internal; the ad SDK is not rebuilt). */
public class d {
    private final int id;
    private final long timestamp = System.currentTimeMillis();
    private final org.json.JSONObject data;

    public d(int id, org.json.JSONObject data) {
        this.id = id;
        this.data = data;
    }

    public int a() {
        return id;
    }

    public long b() {
        return timestamp;
    }

    public String c() {
        return data == null ? null : data.toString();
    }
}
