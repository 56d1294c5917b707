package com.google.firebase.messaging;

/** Stand-in for Firebase messaging's token store (Firebase is not rebuilt). */
public class Store {
    /**
     * In memory only; Firebase's store persists.
     */
    public final java.util.Map<String, String> tokens = new java.util.concurrent.ConcurrentHashMap<>();
}
