/*
 * A Runnable that tells the interstitial listener in the wrapper's field b that an ad is ready; b
 * must be non-null when it runs.
 */
package unnamed;

public final class InterstitialReadyNotifier implements Runnable {
    public final com.ironsource.mediationsdk.sdk.f listenerWrapper;

    public InterstitialReadyNotifier(com.ironsource.mediationsdk.sdk.f listenerWrapper) {
        this.listenerWrapper = listenerWrapper;
    }

    @Override
    public final void run() {
        this.listenerWrapper.b.onInterstitialAdReady();
    }
}
