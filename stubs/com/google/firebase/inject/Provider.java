package com.google.firebase.inject;

/** Stand-in for Firebase's component provider interface (Firebase is not rebuilt). */
public interface Provider<T> {
    T get();
}
