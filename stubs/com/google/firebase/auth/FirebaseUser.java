package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

/** Stand-in for Firebase auth's user (sign-in services are not rebuilt): its uid and app. */
public class FirebaseUser {
    public final FirebaseApp app;
    public final String uid;

    /**
     * Firebase's FirebaseUser is abstract; this is not.
     */
    public FirebaseUser(FirebaseApp app, String uid) {
        this.app = app;
        this.uid = uid;
    }

    /** The app the user is signed in to. */
    public FirebaseApp z0() {
        return app;
    }
}
