/*
 * Delivers a rewarded video show failure to the owner's listener when one is set, then logs it
 * through Q.b.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class RewardedVideoShowFailedNotifier implements Runnable {
    public final IronSourceError error;
    public final Q owner;

    public RewardedVideoShowFailedNotifier(Q q, IronSourceError ironSourceError) {
        this.owner = q;
        this.error = ironSourceError;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RewardedVideoListener rewardedVideoListener = this.owner.a;
        // With no listener, the failure is neither delivered nor logged. When it is delivered, the
        // error must be non-null because its message is read for the log.
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(this.error);
            Q.b("onRewardedVideoAdShowFailed() error=" + this.error.getErrorMessage());
        }
    }
}
