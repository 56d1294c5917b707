/*
 * Defers a closed notification: running it calls onInterstitialAdClosed on the b field of the held
 * listener object.
 */
package unnamed;

public final class InterstitialClosedRunnable implements Runnable {
    public final com.ironsource.mediationsdk.sdk.f listener;

    public InterstitialClosedRunnable(com.ironsource.mediationsdk.sdk.f listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.b.onInterstitialAdClosed();
    }
}
