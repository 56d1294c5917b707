package com.firebase.ui.auth;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.UUID;

/**
 * Stand-in for FirebaseUI auth's sign-in screen (sign-in services are not rebuilt): it signs in
 * this install's user (a uid kept in the app's preferences) and finishes with RESULT_OK, or, when
 * refused is set, finishes with RESULT_CANCELED as a user who backs out does.
 */
public class KickoffActivity extends Activity {
    public static volatile boolean refused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (refused) {
            setResult(RESULT_CANCELED);
        } else {
            // No screen is shown: a per-install uid signs in at once, where FirebaseUI asks the
            // user to sign in.
            SharedPreferences preferences = getSharedPreferences("standin_sign_in", MODE_PRIVATE);
            String uid = preferences.getString("uid", null);
            if (uid == null) {
                uid = UUID.randomUUID().toString();
                preferences.edit().putString("uid", uid).apply();
            }
            FirebaseApp app = FirebaseApp.d();
            FirebaseAuth.getInstance(app).f = new FirebaseUser(app, uid);
            setResult(RESULT_OK);
        }
        finish();
    }
}
