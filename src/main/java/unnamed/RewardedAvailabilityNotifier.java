/*
 * Runnable that reports a rewarded-video availability change to the listener in manager.b. It
 * calls onAdAvailable with the ad info when available is true and onAdUnavailable otherwise, then
 * logs whichever callback it made.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class RewardedAvailabilityNotifier implements Runnable {
    public final Q manager;
    public final boolean available;
    public final AdInfo adInfo;

    public RewardedAvailabilityNotifier(Q manager, boolean available, AdInfo adInfo) {
        this.manager = manager;
        this.available = available;
        this.adInfo = adInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LevelPlayRewardedVideoBaseListener baseListener = this.manager.b;
        // If no listener is set, nothing is reported or logged.
        if (baseListener != null) {
            boolean isAvailable = available;
            // The field is typed as the base listener interface, so it is cast here; a listener of
            // any other subtype would throw ClassCastException.
            LevelPlayRewardedVideoListener rewardedVideoListener = (LevelPlayRewardedVideoListener) baseListener;
            if (isAvailable) {
                rewardedVideoListener.onAdAvailable(manager.f(adInfo));
                IronLog.CALLBACK.info("onAdAvailable() adInfo = " + manager.f(adInfo));
                // This early return makes the unavailable branch below run only when available is
                // false.
                return;
            }
            rewardedVideoListener.onAdUnavailable();
            IronLog.CALLBACK.info("onAdUnavailable()");
        }
    }
}
