/*
 * Runnable that reports the reward for its stored placement by calling onRewardedVideoAdRewarded
 * on the listener held in field a of f.
 */
package unnamed;

import com.ironsource.mediationsdk.model.Placement;

public final class RewardGrantTask implements Runnable {
    public final com.ironsource.mediationsdk.sdk.f listener;
    public final Placement placement;


    public RewardGrantTask(com.ironsource.mediationsdk.sdk.f listener, Placement placement) {
        this.listener = listener;
        this.placement = placement;
    }

    @Override
    public final void run() {
        this.listener.a.onRewardedVideoAdRewarded(placement);
    }
}
