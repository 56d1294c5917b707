/*
 * Runnable that reports an interstitial close to the listener held in adapter.e and logs the call.
 */
package unnamed;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class InterstitialCloseTask implements Runnable {

    public final com.ironsource.mediationsdk.t adapter;

    public InterstitialCloseTask(com.ironsource.mediationsdk.t adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        InterstitialListener interstitialAdListener = adapter.e;
        // With no listener set, nothing happens, not even the log line.
        if (interstitialAdListener != null) {
            interstitialAdListener.onInterstitialAdClosed();
            com.ironsource.mediationsdk.t.b("onInterstitialAdClosed()");
        }

    }
}
