package com.ironsource.sdk.controller;

/** Stand-in for the ironSource ad SDK's web controller `controller.A` (an obfuscated internal; the ad SDK is not rebuilt); it shows no web content, it keeps what it is told and logs it. */
public class A {
    public static int s0;

    public String e_3 = "WebController";
    public boolean n;
    public android.os.CountDownTimer o;
    public int p;
    public int q;
    public String r;
    public int state;
    public String url;
    public final java.util.Map<com.ironsource.sdk.g.d.e, com.ironsource.sdk.j.a.a> listeners = new java.util.EnumMap<>(com.ironsource.sdk.g.d.e.class);
    public OfferwallListener B;
    public ErrorListener S;
    public com.ironsource.sdk.service.Connectivity.b T;

    /** Listener of the offerwall. */
    public interface OfferwallListener {
        void onOWAdClosed();
    }

    /** Listener of controller failures. */
    public interface ErrorListener {
        void a(String message);
    }

    public void a(int state) {
        this.state = state;
    }

    /** The JS call for an event and its data. */
    public static String b(String event, String data) {
        return event + "(" + data + ")";
    }

    public void b(String script) {
        com.ironsource.sdk.utils.Logger.i(e_3, script);
    }

    public void d(String event) {
        com.ironsource.sdk.utils.Logger.i(e_3, event);
    }

    public void f(String method, com.ironsource.sdk.g.d.e type, com.ironsource.sdk.g.c instance) {
        com.ironsource.sdk.utils.Logger.i(e_3, method + " " + type + " " + (instance == null ? null : instance.b));
    }

    public com.ironsource.sdk.j.a.a j(com.ironsource.sdk.g.d.e type) {
        return listeners.get(type);
    }

    /** Loads a URL. */
    public static void p(A controller, String url) {
        controller.url = url;
    }
}
