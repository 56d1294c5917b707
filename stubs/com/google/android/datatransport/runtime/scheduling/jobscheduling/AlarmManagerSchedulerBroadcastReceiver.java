package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Stand-in for the Firebase data-transport alarm receiver (Firebase is not rebuilt): only the
 * field that the app's copy reads.
 */
public class AlarmManagerSchedulerBroadcastReceiver extends android.content.BroadcastReceiver {
    public static int a;

    /**
     * Empty, while Firebase's receiver runs the scheduled upload.
     */
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
    }
}
