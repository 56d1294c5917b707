/*
 * Runnable that reports a stored rewarded-video availability flag to the manager's
 * RewardedVideoListener and passes a message string to Q.b.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class RewardedAvailabilityRunnable2 implements Runnable {
    public final Q manager;
    public final boolean isAvailable;

    public RewardedAvailabilityRunnable2(Q manager, boolean z) {
        this.manager = manager;
        this.isAvailable = z;
    }

    @Override
    public final void run() {
        RewardedVideoListener listener = this.manager.a;
        // With no listener on the manager, the change is neither delivered nor passed to Q.b.
        if (listener != null) {
            listener.onRewardedVideoAvailabilityChanged(this.isAvailable);
            Q.b("onRewardedVideoAvailabilityChanged() available=" + this.isAvailable);
        }
    }
}
