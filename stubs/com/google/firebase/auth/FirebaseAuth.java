package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase auth (sign-in services are not rebuilt): per app, the signed-in user (f),
 * whose ID token is made from its uid.
 */
public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> instances = new HashMap<>();

    public final FirebaseApp app;
    /** The signed-in user, or null. */
    public FirebaseUser f;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.d());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return instances.computeIfAbsent(app, FirebaseAuth::new);
    }

    /** The ID token of the user, who must be the signed-in one. */
    public Task<GetTokenResult> j(FirebaseUser user) {
        if (user == null || user != f) {
            return Tasks.forException(new IllegalStateException("User is not signed in"));
        }
        // A plain prefixed uid, not Firebase's signed JWT.
        return Tasks.forResult(new GetTokenResult("standin-id-token:" + user.uid));
    }

    public void signOut() {
        // Firebase also clears the stored user and notifies auth-state listeners.
        f = null;
    }
}
