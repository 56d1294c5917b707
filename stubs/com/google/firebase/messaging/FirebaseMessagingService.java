package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase messaging's service (Firebase is not rebuilt): a push message arrives as an
 * intent whose string extras are the message data, and is handed to {@link #onMessageReceived};
 * an intent with the extra "token" alone hands a new token to {@link #onNewToken}.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    data.put(key, (String) value);
                }
            }
            if (data.size() == 1 && data.containsKey("token")) {
                onNewToken(data.get("token"));
            } else {
                // Called on the main thread here; Firebase calls onMessageReceived off the main
                // thread, so slow work that was fine there blocks the UI here.
                onMessageReceived(new RemoteMessage(data));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Called for each push message; the app's subclass handles it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called with each new messaging token; the app's subclass handles it. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
