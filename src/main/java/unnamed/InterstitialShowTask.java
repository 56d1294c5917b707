/*
 * Runnable that makes one call on the reporter with the Interstitial constant, the config's field
 * b and the controller's field b.
 */
package unnamed;

public final class InterstitialShowTask implements Runnable {

    public final com.ironsource.sdk.controller.s controller;
    public final com.ironsource.sdk.j.a.c reporter;
    public final com.ironsource.sdk.g.c config;

    public InterstitialShowTask(com.ironsource.sdk.controller.s controller, com.ironsource.sdk.j.a.c reporter, com.ironsource.sdk.g.c config) {
        this.controller = controller;
        this.reporter = reporter;
        this.config = config;
    }

    @Override
    public final void run() {
        reporter.a(com.ironsource.sdk.g.d.e.Interstitial, config.b, controller.b);
    }
}
