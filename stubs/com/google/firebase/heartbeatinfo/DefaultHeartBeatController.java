package com.google.firebase.heartbeatinfo;

/** Stand-in for Firebase's heartbeat controller (Firebase is not rebuilt); it only knows its context and user agent. */
public class DefaultHeartBeatController {
    public final android.content.Context context;
    public final String userAgent;

    private DefaultHeartBeatController(android.content.Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public static DefaultHeartBeatController c(android.content.Context context, String userAgent) {
        return new DefaultHeartBeatController(context, userAgent);
    }
}
