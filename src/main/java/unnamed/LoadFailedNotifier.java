/*
 * Runnable that reports a rewarded-video load failure for one instance to the demand-only listener
 * held in manager.a, then logs it with the error message.
 */
package unnamed;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class LoadFailedNotifier implements Runnable {
    public final com.ironsource.mediationsdk.demandOnly.i manager;
    public final String instanceId;
    public final IronSourceError error;

    public LoadFailedNotifier(com.ironsource.mediationsdk.demandOnly.i manager, String instanceId, IronSourceError error) {
        this.manager = manager;
        this.instanceId = instanceId;
        this.error = error;
    }

    @Override
    public final void run() {
        // Read at run time, and unlike the sibling notifiers the call below has no null guard.
        ISDemandOnlyRewardedVideoListener listener = manager.a;
        listener.onRewardedVideoAdLoadFailed(instanceId, error);
        // The error must be non-null here, since getErrorMessage is called on it.
        com.ironsource.mediationsdk.demandOnly.i.b("onRewardedVideoAdLoadFailed()" + " instanceId=" + instanceId + "error=" + error.getErrorMessage());

    }
}
