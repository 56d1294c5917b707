/*
 * Runnable that delivers a reward for a placement to the manager's rewarded-video listener and
 * then logs the callback.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;

public final class RewardedAdRunnable implements Runnable {
    public final Q listener;
    public final Placement placement;
    public final AdInfo adInfo;

    public RewardedAdRunnable(Q outerThis, Placement placement, AdInfo adInfo) {
        this.listener = outerThis;
        this.placement = placement;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        Q rewardedVideoManager = this.listener;
        // The listener is read at run time; if it is null, neither the callback nor the log
        // happens.
        LevelPlayRewardedVideoBaseListener listener = rewardedVideoManager.b;
        if (listener != null) {
            AdInfo adInfo = this.adInfo;
            // f is applied to the ad info once for the listener and again, separately, for the log
            // text.
            AdInfo adInfoF = rewardedVideoManager.f(adInfo);
            Placement placement = this.placement;
            listener.onAdRewarded(placement, adInfoF);
            IronLog.CALLBACK.info("onAdRewarded() placement = " + placement + ", adInfo = " + rewardedVideoManager.f(adInfo));
        }
    }
}
