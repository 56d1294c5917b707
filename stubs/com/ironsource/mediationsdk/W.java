package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's initializer `W` (an obfuscated internal; the ad SDK is not rebuilt). */
public class W {
    public static android.content.Context context;
    public boolean initialized;

    /** The context the SDK was given. */
    public static android.content.Context d() {
        return context;
    }

    public void a(android.content.Context context) {
        initialized = context != null;
    }
}
