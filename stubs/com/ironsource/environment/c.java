package com.ironsource.environment;

/** Stand-in for the ironSource ad SDK's environment collector `environment.c` (an obfuscated internal; the ad SDK is not rebuilt). */
public class c {
    /** Collected device values. */
    public static class a {
        public final java.util.concurrent.atomic.AtomicBoolean b_3 = new java.util.concurrent.atomic.AtomicBoolean(true);
        public final java.util.Map<String, Object> values = new java.util.concurrent.ConcurrentHashMap<>();

        public void a(String key, Object value) {
            values.put(key, value);
        }
    }
}
