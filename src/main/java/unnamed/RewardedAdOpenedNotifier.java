/*
 * A Runnable that tells the LevelPlay rewarded video listener an ad opened, passing the AdInfo as
 * converted by the holder's f, then logs that converted value.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;

public final class RewardedAdOpenedNotifier implements Runnable {
    public final AdInfo adInfo;
    public final Q listenerHolder;

    public RewardedAdOpenedNotifier(Q listenerHolder, AdInfo adInfo) {
        this.listenerHolder = listenerHolder;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        // Read when the task runs; a null listener means nothing is delivered or logged.
        LevelPlayRewardedVideoBaseListener listener = this.listenerHolder.c_3;
        if (listener != null) {
            listener.onAdOpened(this.listenerHolder.f(this.adInfo));
            // f is applied again for the log line instead of reusing the value passed to the
            // listener above.
            IronLog.CALLBACK.info("onAdOpened() adInfo = " + this.listenerHolder.f(this.adInfo));
        }
    }
}
