package com.google.firebase.iid.internal;

/** Stand-in for Firebase instance id's internal interface (Firebase is not rebuilt). */
public interface FirebaseInstanceIdInternal {
    /** Told of each new token. */
    interface NewTokenListener {
        void a(String token);
    }
}
