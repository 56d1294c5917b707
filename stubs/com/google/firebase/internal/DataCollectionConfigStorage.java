package com.google.firebase.internal;

/** Stand-in for Firebase's data-collection setting (Firebase is not rebuilt); kept in the app's shared preferences under the app's key. */
public class DataCollectionConfigStorage {
    public final android.content.SharedPreferences preferences;
    public final com.google.firebase.events.Publisher publisher;

    public DataCollectionConfigStorage(android.content.Context context, String persistenceKey, com.google.firebase.events.Publisher publisher) {
        // Reads no setting; Firebase loads it from here or the manifest.
        this.preferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, android.content.Context.MODE_PRIVATE);
        this.publisher = publisher;
    }
}
