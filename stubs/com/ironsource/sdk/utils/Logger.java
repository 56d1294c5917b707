package com.ironsource.sdk.utils;

/** Stand-in for the ironSource ad SDK's logger (the ad SDK is not rebuilt); writes to the Android log. */
public class Logger {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
