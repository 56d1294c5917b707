package com.google.firebase.auth;

/** Stand-in for Firebase auth's credential (Firebase auth is not rebuilt). */
public abstract class AuthCredential {
    public abstract String getProvider();
}
