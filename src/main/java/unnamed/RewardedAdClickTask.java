/*
 * Runnable that reports a rewarded-ad click, with its placement and ad info, to the listener in
 * rva.c_3 and then logs it at info level on the CALLBACK logger.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;

public final class RewardedAdClickTask implements Runnable {

    public final Q rva;
    public final Placement placement;
    public final AdInfo adInfo;

    public RewardedAdClickTask(Q rva, Placement placement, AdInfo adInfo) {
        this.rva = rva;
        this.placement = placement;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        // With no listener set, neither the callback nor the log happens.
        LevelPlayRewardedVideoBaseListener listener = this.rva.c_3;
        if (listener != null) {
            // The ad info goes through rva.f before reaching the listener.
            AdInfo info = this.rva.f(this.adInfo);
            listener.onAdClicked(this.placement, info);
            IronLog logger;
            StringBuilder logMessage;
            (logMessage = new StringBuilder()).append("onAdClicked() placement = ").append(this.placement).append(", adInfo = ");
            // The log text calls rva.f again instead of reusing info.
            logMessage.append(this.rva.f(this.adInfo));
            logger = IronLog.CALLBACK;
            logger.info(logMessage.toString());
        }

    }
}
