/*
 * Runnable that forwards an ad-screen-dismissed event to the banner listener held in manager's c_3
 * field and then logs the same callback.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class BannerScreenDismissedNotifier implements Runnable {
    public final AdInfo adInfo;
    public final com.ironsource.mediationsdk.k manager;

    public BannerScreenDismissedNotifier(com.ironsource.mediationsdk.k manager, AdInfo adInfo) {
        this.manager = manager;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        com.ironsource.mediationsdk.k manager = this.manager;
        LevelPlayBannerListener bannerListener = manager.c_3;
        // If no listener is set, the event is dropped and nothing is logged.
        if (bannerListener != null) {
            // manager.f(adInfo) is evaluated twice: once for the callback and once for the log
            // line.
            bannerListener.onAdScreenDismissed(manager.f(adInfo));
            IronLog.CALLBACK.info("onAdScreenDismissed() adInfo = " + manager.f(adInfo));
        }
    }
}
