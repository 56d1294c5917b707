/*
 * When the timer fires, passes RV_STATE_AUCTION_IN_PROGRESS to the held manager's f, then hands an
 * i0 wrapping the same manager to AsyncTask.execute for background running.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.TimerTask;

public final class AuctionTimerTask extends TimerTask {

    public final com.ironsource.mediationsdk.j0 manager;

    public AuctionTimerTask(com.ironsource.mediationsdk.j0 manager) {
        this.manager = manager;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        com.ironsource.mediationsdk.j0 manager = this.manager;
        manager.f(RewardedVideoState.RV_STATE_AUCTION_IN_PROGRESS);
        AsyncTask.execute(new com.ironsource.mediationsdk.i0(manager));
    }
}
