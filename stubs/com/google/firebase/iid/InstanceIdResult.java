package com.google.firebase.iid;

/** Stand-in for Firebase instance id's answer (Firebase is not rebuilt): the push token. */
public interface InstanceIdResult {
    String a();
}
