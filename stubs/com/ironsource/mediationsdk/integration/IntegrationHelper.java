package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the ironSource SDK's integration check: there are no ad networks to check, so it logs that. */
public final class IntegrationHelper {
    private IntegrationHelper() {
    }

    /**
     * The real method checks every adapter; this one only logs.
     */
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "Ad SDK stand-in: no ad networks integrated");
    }
}
