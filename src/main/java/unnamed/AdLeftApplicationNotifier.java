/*
 * Sends an ad-left-application event to the banner listener held in the manager's f field, passing
 * the ad info through manager.f. It then logs the same call.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class AdLeftApplicationNotifier implements Runnable {
    public final com.ironsource.mediationsdk.k manager;
    public final AdInfo adInfo;

    public AdLeftApplicationNotifier(com.ironsource.mediationsdk.k a, AdInfo adinfo) {
        this.manager = a;
        this.adInfo = adinfo;
    }

    @Override
    public final void run() {
        LevelPlayBannerListener iLevelPlayBannerListener = this.manager.f;
        // With no listener set, the run does nothing, and no log line is written either.
        if(iLevelPlayBannerListener != null) {
            iLevelPlayBannerListener.onAdLeftApplication(this.manager.f(this.adInfo));
            IronLog.CALLBACK.info("onAdLeftApplication() adInfo = " + this.manager.f(this.adInfo));
        }
    }
}
