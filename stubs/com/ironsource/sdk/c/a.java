package com.ironsource.sdk.c;

/** Stand-in for the ironSource ad SDK's ad view container `sdk.c.a` (an obfuscated internal; the ad SDK is not rebuilt). */
public class a extends android.widget.FrameLayout {
    public Content a_3;

    public a(android.content.Context context) {
        super(context);
    }

    /** The shown content and where its result goes. */
    public static class Content {
        public android.view.View c_3;
        public final java.util.Map<String, String> results = new java.util.HashMap<>();

        public void a(String key, String value) {
            results.put(key, value);
        }
    }
}
