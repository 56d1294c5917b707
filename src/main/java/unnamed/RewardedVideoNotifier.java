/*
 * Runnable that tells the RewardedVideoListener held in manager.a that the user earned a reward
 * for the given placement, then logs it through Q.b.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class RewardedVideoNotifier implements Runnable {
    public final Placement placement;
    public final Q manager;

    public RewardedVideoNotifier(Q manager, Placement placement) {
        this.manager = manager;
        this.placement = placement;
    }

    @Override
    public final void run() {
        // Read at run time; with no listener, neither the callback nor the log line occurs.
        RewardedVideoListener listener = manager.a;
        if (listener != null) {
            listener.onRewardedVideoAdRewarded(placement);
            // The placement is logged with its toString output inside the parentheses.
            Q.b("onRewardedVideoAdRewarded(" + placement + ")");
        }
    }
}
