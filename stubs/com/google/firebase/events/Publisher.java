package com.google.firebase.events;

/** Stand-in for Firebase's event publisher (Firebase is not rebuilt). */
public interface Publisher {
}
