package com.firebase.ui.auth.ui;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.SignInFlowParams;

/** Stand-in for FirebaseUI auth's activity base (sign-in services are not rebuilt). */
public class HelperActivityBase extends AppCompatActivity {
    /** The intent that opens a sign-in screen; the stand-in screens take no parameters. */
    public static Intent R(Context context, Class<?> screen, SignInFlowParams params) {
        return new Intent(context, screen);
    }
}
