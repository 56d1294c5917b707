/*
 * Runnable carrying an instance id and an IronSourceError. run delivers both to
 * onInterstitialAdLoadFailed on the owner's a field, then passes a message string to the static
 * h.b.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class InterstitialLoadFailedRunnable2 implements Runnable {
    public final com.ironsource.mediationsdk.demandOnly.h owner;
    public final String instanceId;
    public final IronSourceError error;

    public InterstitialLoadFailedRunnable2(com.ironsource.mediationsdk.demandOnly.h owner, String str, IronSourceError ironSourceError) {
        this.owner = owner;
        this.instanceId = str;
        this.error = ironSourceError;
    }

    @Override
    public final void run() {
        this.owner.a.onInterstitialAdLoadFailed(this.instanceId, this.error);
        // The message reads getErrorMessage from the error, so a null error fails only after the
        // callback has already run.
        com.ironsource.mediationsdk.demandOnly.h.b("onInterstitialAdLoadFailed() instanceId=" + this.instanceId + " error=" + this.error.getErrorMessage());
    }
}
