/*
 * Reports a change in rewarded-ad availability to the listener in the manager's c_3 field. True
 * sends onAdAvailable with the f-transformed AdInfo, false sends onAdUnavailable, and each call is
 * logged.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class RewardedAvailabilityRunnable implements Runnable {
    public final AdInfo adInfo;
    public final boolean available;
    public final Q manager;

    public RewardedAvailabilityRunnable(Q manager, boolean available, AdInfo adInfo) {
        super();
        this.manager = manager;
        this.available = available;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        Q manager = this.manager;
        LevelPlayRewardedVideoBaseListener baseListener = manager.c_3;
        if(baseListener != null) {
            boolean available = this.available;
            // c_3 must hold a LevelPlayRewardedVideoListener, not just the base type, or this cast
            // throws ClassCastException.
            LevelPlayRewardedVideoListener listener = (LevelPlayRewardedVideoListener)baseListener;
            if(available) {
                listener.onAdAvailable(manager.f(this.adInfo));
                IronLog.CALLBACK.info("onAdAvailable() adInfo = " + manager.f(this.adInfo));
            }
            else {
                // The unavailable path sends and logs no AdInfo.
                listener.onAdUnavailable();
                IronLog.CALLBACK.info("onAdUnavailable()");
            }
        }
    }
}
