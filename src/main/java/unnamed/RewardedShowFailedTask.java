/*
 * When run, reports a failed rewarded-video show to the LevelPlay listener in owner.b, passing the
 * error and the ad info after it goes through owner.f, then logs both. Without a listener, nothing
 * is delivered or logged.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;

public final class RewardedShowFailedTask implements Runnable {
    public final Q owner;
    public final IronSourceError error;
    public final AdInfo adInfo;

    public RewardedShowFailedTask(Q owner, IronSourceError error, AdInfo adInfo) {
        this.owner = owner;
        this.error = error;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        Q rewardedVideoManager = this.owner;
        LevelPlayRewardedVideoBaseListener listener = rewardedVideoManager.b;
        if (listener != null) {
            AdInfo adInfo = this.adInfo;
            listener.onAdShowFailed(this.error, rewardedVideoManager.f(adInfo));
            // owner.f is called a second time here, and only the error's message text is logged,
            // not the whole error object.
            IronLog.CALLBACK.info("onAdShowFailed() adInfo = " + rewardedVideoManager.f(adInfo) + ", error = " + this.error.getErrorMessage());
        }
    }
}
