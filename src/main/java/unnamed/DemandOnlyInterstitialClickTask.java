/*
 * Runnable that reports an interstitial click for one instance id to the owner's listener, then
 * logs the callback through the owner's static b.
 */
package unnamed;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;

public final class DemandOnlyInterstitialClickTask implements Runnable {
    public final com.ironsource.mediationsdk.demandOnly.h owner;
    public final String instanceId;

    public DemandOnlyInterstitialClickTask(com.ironsource.mediationsdk.demandOnly.h owner, String instanceId) {
        this.owner = owner;
        this.instanceId = instanceId;
    }

    @Override
    public final void run() {
        // The listener is read from the owner when the task runs, not when it is created.
        ISDemandOnlyInterstitialListener listener = this.owner.a;
        listener.onInterstitialAdClicked(this.instanceId);
        com.ironsource.mediationsdk.demandOnly.h.b("onInterstitialAdClicked() instanceId=" + this.instanceId);
    }
}
