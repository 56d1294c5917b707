package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Firebase messaging (Firebase is not rebuilt): keeps the token that it is handed and
 * this install's token, and delivers a push message sent to that token to the app's messaging
 * service (the manifest's service for com.google.firebase.MESSAGING_EVENT), as the push service
 * would.
 */
public class FirebaseMessaging {
    public static Store l = new Store();
    public volatile String token;

    /** Takes a new token. */
    public void e(String token) {
        this.token = token;
        l.tokens.put("token", token);
    }

    /** This install's push token, made on the first request and kept in the store. */
    public static String installToken() {
        // A random UUID made on first use and kept only in memory, so it is lost when the process
        // ends, unlike an FCM token.
        return l.tokens.computeIfAbsent("token", key -> UUID.randomUUID().toString());
    }

    /**
     * Sends a push message with these data pairs to a token: a message for this install's token
     * starts the app's messaging service with the data as string extras; gives whether it did.
     */
    public static boolean send(Context context, String token, Map<String, String> data) {
        if (token == null || !token.equals(l.tokens.get("token"))) {
            return false;
        }
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        for (Map.Entry<String, String> pair : data.entrySet()) {
            intent.putExtra(pair.getKey(), pair.getValue());
        }
        return context.startService(intent) != null;
    }
}
