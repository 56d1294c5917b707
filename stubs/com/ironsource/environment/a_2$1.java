package com.ironsource.environment;

/** Stand-in for the ironSource ad SDK's map helper `environment.a$1` (an obfuscated internal; the ad SDK is not rebuilt). */
public class a_2$1 {
    /** A map of the given key-value pairs. */
    public static java.util.Map<String, Object> a(Object[][] pairs) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        for (Object[] pair : pairs) {
            map.put((String) pair[0], pair[1]);
        }
        return map;
    }
}
