package com.ironsource.sdk.d;

/** Stand-in for the ironSource ad SDK's ad manager `sdk.d.b` (an obfuscated internal; the ad SDK is not rebuilt); logs what it is told. */
public class b implements com.ironsource.sdk.j.a.b, com.ironsource.sdk.j.a.c {
    public com.ironsource.sdk.controller.g a_3;
    public com.ironsource.sdk.j.e b_3;
    public String c;
    public String d_3;
    public final Instances e_3 = new Instances();

    /** The ad instances made for demand sources. */
    public static class Instances {
        public final java.util.Map<String, com.ironsource.sdk.g.c> byId = new java.util.HashMap<>();

        public com.ironsource.sdk.g.c a(com.ironsource.sdk.g.d.e type, com.ironsource.sdk.b_2 source) {
            com.ironsource.sdk.g.c instance = new com.ironsource.sdk.g.c(source.b);
            byId.put(source.b, instance);
            return instance;
        }
    }

    @Override
    public void d(String demandSourceName, String description) {
        android.util.Log.i("IronSourceAds", demandSourceName + ": " + description);
    }

    @Override
    public void c(String instanceId, String description) {
        android.util.Log.i("IronSourceAds", instanceId + ": " + description);
    }

    @Override
    public void a(com.ironsource.sdk.g.d.e type, String instanceId, String description) {
        android.util.Log.i("IronSourceAds", type + " " + instanceId + ": " + description);
    }
}
