/*
 * Runnable that delivers an interstitial load failure by calling onInterstitialAdLoadFailed, with
 * the stored error, on the listener in the owner's b field.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class InterstitialLoadFailedRunnable implements Runnable {

    public final com.ironsource.mediationsdk.sdk.f owner;
    public final IronSourceError error;

    public InterstitialLoadFailedRunnable(com.ironsource.mediationsdk.sdk.f fVar, IronSourceError ironSourceError) {
        owner = fVar;
        error = ironSourceError;
    }

    @Override
    public final void run() {
        // b is used without a null check, so it must be set before this runs.
        owner.b.onInterstitialAdLoadFailed(error);
    }
}
