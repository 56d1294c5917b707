package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

/** Stand-in for Firebase instance id's metadata (Firebase is not rebuilt): the app's sender id. */
public final class Metadata {
    private Metadata() {
    }

    /** The sender id a token is asked for; the stand-in's app has no project, so its name. */
    public static String c(FirebaseApp app) {
        return app.f();
    }
}
