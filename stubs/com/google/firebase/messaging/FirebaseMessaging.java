package com.google.firebase.messaging;

/** Stand-in for Firebase messaging (Firebase is not rebuilt): keeps the token that it is handed. */
public class FirebaseMessaging {
    public static Store l = new Store();
    public volatile String token;

    /** Takes a new token. */
    public void e(String token) {
        this.token = token;
        l.tokens.put("token", token);
    }
}
