package com.google.firebase;

/** Stand-in for Firebase's app object (Firebase is not rebuilt): its context, name and components. */
public class FirebaseApp {
    public final android.content.Context a;
    public final String name;
    public final Components d = new Components();

    public FirebaseApp(android.content.Context context, String name) {
        this.a = context;
        this.name = name;
    }

    private static FirebaseApp defaultApp;

    /** Makes the default app (FirebaseInitProvider does, when the process starts). */
    public static synchronized FirebaseApp initializeApp(android.content.Context context) {
        // Replaces the default app when the application context differs; Firebase's initializeApp
        // keeps and returns the first default app.
        if (defaultApp == null || defaultApp.a != context.getApplicationContext()) {
            defaultApp = new FirebaseApp(context.getApplicationContext(), "[DEFAULT]");
        }
        return defaultApp;
    }

    /** The default app. */
    public static synchronized FirebaseApp d() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    /** Checks that the app is not deleted; the stand-in's apps never are. */
    public void a() {
    }

    /** The key under which the app's settings are kept. */
    public String f() {
        return name;
    }

    /** The app's components by type. */
    public static final class Components {
        private final java.util.Map<Class<?>, Object> byType = new java.util.concurrent.ConcurrentHashMap<>();

        public <T> void put(Class<T> type, T component) {
            byType.put(type, component);
        }

        public <T> T get(Class<T> type) {
            return type.cast(byType.get(type));
        }
    }
}
