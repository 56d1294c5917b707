package com.ironsource.sdk.controller;

/** Stand-in for the ironSource ad SDK's controller manager `controller.g` (an obfuscated internal; the ad SDK is not rebuilt). */
public class g {
    public String b_3 = "ControllerManager";
    public String failure;

    /** Marks the controller as failed. */
    public void d(String message) {
        failure = message;
        com.ironsource.sdk.utils.Logger.i(b_3, message);
    }

    public n a_3;

    /** Makes the controller; this build has no ad controller, so it is the failed one. */
    public static n a(g manager, android.content.Context context, c listener, com.ironsource.sdk.service.d service, j loader,
            int mode, com.ironsource.sdk.k.d dataListener, String payload) {
        return new s("no ad controller in this build");
    }

    public void a(java.util.Map params, com.ironsource.sdk.j.e listener) {
        if (a_3 != null) {
            a_3.a(params, listener);
        }
    }

    public void a(org.json.JSONObject data) {
        if (a_3 != null) {
            a_3.a(data);
        }
    }

    public void a(String adId, String placementId, java.util.Map extras, com.ironsource.sdk.j.e listener) {
        if (a_3 != null) {
            a_3.a(adId, placementId, extras, listener);
        }
    }

    public void a(String appKey, String userId, com.ironsource.sdk.g.c instance, com.ironsource.sdk.j.a.b listener) {
        if (a_3 != null) {
            a_3.a(appKey, userId, instance, listener);
        }
    }

    public void a(com.ironsource.sdk.g.c instance, java.util.Map extras, com.ironsource.sdk.j.a.b listener) {
        if (a_3 != null) {
            a_3.a(instance, extras, listener);
        }
    }

    public void a(String appKey, String userId, com.ironsource.sdk.g.c instance, com.ironsource.sdk.j.a.c listener) {
        if (a_3 != null) {
            a_3.a(appKey, userId, instance, listener);
        }
    }

    public void a(com.ironsource.sdk.g.c instance, java.util.Map extras, com.ironsource.sdk.j.a.c listener) {
        if (a_3 != null) {
            a_3.a(instance, extras, listener);
        }
    }
}
