package com.ironsource.sdk.service;

/** Stand-in for the ironSource ad SDK's connectivity service `sdk.service.Connectivity` (an obfuscated internal; the ad SDK is not rebuilt). */
public class Connectivity {
    /** Receives connection changes. */
    public interface Listener {
        void a();

        void a(String networkType);
    }

    /** Holds the listener for the broadcast receiver. */
    public static class a {
        public final Listener a;

        public a(Listener listener) {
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
