package com.ironsource.mediationsdk.events;

/** Stand-in for the ironSource ad SDK's events manager `events.b` (an obfuscated internal; the ad SDK is not rebuilt); keeps events until they are flushed. */
public class b {
    public final java.util.List<org.json.JSONObject> events = new java.util.ArrayList<>();
    /** Events kept in memory, not yet stored. */
    public final java.util.List<org.json.JSONObject> h = new java.util.ArrayList<>();
    /** Stored events by table. */
    public final Storage e = new Storage();
    /** This manager's table. */
    public String z = "events";
    /** How many events wait to be sent. */
    public int i;

    /** Stored events by table. */
    public static final class Storage {
        private final java.util.Map<String, java.util.List<Object>> tables = new java.util.HashMap<>();

        public synchronized java.util.List<Object> a(String table) {
            java.util.List<Object> rows = tables.get(table);
            return rows == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(rows);
        }

        public synchronized void put(String table, java.util.List<?> rows) {
            tables.computeIfAbsent(table, key -> new java.util.ArrayList<>()).addAll(rows);
        }
    }

    /** Stores events that could not be sent, to send them later. */
    public void f(java.util.ArrayList events) {
        e.put(z, events);
        i = e.a(z).size() + h.size();
    }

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
