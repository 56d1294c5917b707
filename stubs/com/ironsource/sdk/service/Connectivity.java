package com.ironsource.sdk.service;

/** Stand-in for the ironSource ad SDK's connectivity service `sdk.service.Connectivity` (an obfuscated internal; the ad SDK is not rebuilt). */
public class Connectivity {
    /** Receives connection changes. */
    public interface d {
        void a();

        void a(String networkType);

        void a(String networkType, org.json.JSONObject details);
    }

    /** Holds the handler for the network callback. */
    public static class e {
        public final d c;

        public e(d handler) {
            this.c = handler;
        }
    }

    /** Holds the listener for the broadcast receiver. */
    public static class a {
        public final d a;

        public a(d listener) {
            this.a = listener;
        }
    }

    /** Stops tracking connection changes. */
    public interface Tracker {
        void b(android.content.Context context);
    }

    /** The connectivity service of a controller. */
    public static class b {
        public final Tracker a;

        public b(Tracker tracker) {
            this.a = tracker;
        }
    }
}
