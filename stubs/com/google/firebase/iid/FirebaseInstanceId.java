package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

/**
 * Stand-in for Firebase instance id (Firebase is not rebuilt): there is no push service here, so a
 * token request always fails and the app goes on without a push token.
 */
public class FirebaseInstanceId {
    public final FirebaseApp b;

    public FirebaseInstanceId(FirebaseApp app) {
        this.b = app;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return new FirebaseInstanceId(app);
    }

    /** Checks the app's settings; the stand-in needs none. */
    public static void c(FirebaseApp app) {
    }

    /** Asks for a push token for the given sender. */
    public Task<InstanceIdResult> e(String senderId) {
        return Tasks.forException(new IOException("No push service in the stand-in"));
    }
}
