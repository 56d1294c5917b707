package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Stand-in for Firebase instance id (Firebase is not rebuilt): a token request is answered with
 * this install's token of the messaging stand-in ({@link FirebaseMessaging#installToken}).
 */
public class FirebaseInstanceId {
    public final FirebaseApp b;

    public FirebaseInstanceId(FirebaseApp app) {
        this.b = app;
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        // New each call; Firebase keeps one per app.
        return new FirebaseInstanceId(app);
    }

    /** Checks the app's settings; the stand-in needs none. */
    public static void c(FirebaseApp app) {
    }

    /** Asks for a push token for the given sender. */
    public Task<InstanceIdResult> e(String senderId) {
        // The sender id is ignored.
        String token = FirebaseMessaging.installToken();
        return Tasks.forResult(() -> token);
    }
}
