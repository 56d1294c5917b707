/*
 * When run, passes a rewarded-video click for one instance to the listener in owner.a, then hands
 * i.b a message naming the instance.
 */
package unnamed;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.demandOnly.i;

public final class DemandOnlyClickTask implements Runnable {
    public final i owner;
    public final String instanceId;

    public DemandOnlyClickTask(i owner, String instanceId) {
        this.owner = owner;
        this.instanceId = instanceId;
    }

    @Override
    public final void run() {
        ISDemandOnlyRewardedVideoListener listener = this.owner.a;
        listener.onRewardedVideoAdClicked(this.instanceId);
        // Reached only if the listener call returns normally; an exception from the listener skips
        // this step.
        i.b("onRewardedVideoAdClicked() instanceId=" + this.instanceId);
    }
}
