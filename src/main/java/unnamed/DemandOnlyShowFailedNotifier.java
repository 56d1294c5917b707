/*
 * Delivers a rewarded-video show failure for one instance id to the listener held by owner, then
 * logs it through the static b on the owner's class.
 */
package unnamed;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class DemandOnlyShowFailedNotifier implements Runnable {
    public final IronSourceError error;
    public final String instanceId;
    public final com.ironsource.mediationsdk.demandOnly.i owner;

    public DemandOnlyShowFailedNotifier(com.ironsource.mediationsdk.demandOnly.i owner, String instanceId,
            IronSourceError ironSourceError) {
        this.owner = owner;
        this.instanceId = instanceId;
        this.error = ironSourceError;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // owner.a is used without a null check, so it must be set before the task runs. The error
        // must be non-null because its message is read for the log line.
        ISDemandOnlyRewardedVideoListener iSDemandOnlyRewardedVideoListener = this.owner.a;
        String str = this.instanceId;
        IronSourceError ironSourceError = this.error;
        iSDemandOnlyRewardedVideoListener.onRewardedVideoAdShowFailed(str, ironSourceError);
        com.ironsource.mediationsdk.demandOnly.i.b("onRewardedVideoAdShowFailed() instanceId=" + str + "error="
                + ironSourceError.getErrorMessage());
    }
}
