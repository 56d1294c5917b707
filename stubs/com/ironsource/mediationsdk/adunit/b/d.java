package com.ironsource.mediationsdk.adunit.b;

/** Stand-in for the ironSource ad SDK's ad-unit event tracker `adunit.b.d` (an obfuscated internal; the ad SDK is not rebuilt); logs each event. */
public class d {
    public void a(b event, java.util.HashMap params, long time) {
        android.util.Log.i("IronSourceEvents", event.id + " " + params + " at " + time);
    }
}
