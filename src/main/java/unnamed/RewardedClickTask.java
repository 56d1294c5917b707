/*
 * Runnable that reports a click on its placement to the adapter's rewarded video listener and then
 * logs it through Q.b; when no listener is set, neither happens.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class RewardedClickTask implements Runnable {
    public final Q adapter;
    public final Placement placement;


    public RewardedClickTask(Q adapter, Placement placement) {
        this.adapter = adapter;
        this.placement = placement;
    }

    @Override
    public final void run() {
        // The listener is read at run time, so a listener set or cleared after the task was queued
        // is the one used.
        RewardedVideoListener listener = adapter.a;
        if (listener != null) {
            Placement currentPlacement = this.placement;
            listener.onRewardedVideoAdClicked(currentPlacement);
            Q.b("onRewardedVideoAdClicked(" + currentPlacement + ")");
        }
    }
}
