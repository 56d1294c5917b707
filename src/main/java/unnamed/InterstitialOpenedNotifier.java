/*
 * Runnable that forwards an interstitial-opened event for one instanceId to owner.a, then logs the
 * callback through the static h.b.
 */
package unnamed;

public final class InterstitialOpenedNotifier implements Runnable {
    public final com.ironsource.mediationsdk.demandOnly.h owner;
    public final String instanceId;

    public InterstitialOpenedNotifier(com.ironsource.mediationsdk.demandOnly.h owner, String instanceId) {
        this.owner = owner;
        this.instanceId = instanceId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        owner.a.onInterstitialAdOpened(instanceId);
        com.ironsource.mediationsdk.demandOnly.h.b("onInterstitialAdOpened() instanceId=" + instanceId);
    }
}
