/*
 * Delivers a banner-loaded event: when run, it passes the manager's f-transformed AdInfo to the
 * listener in c_3 and logs the same value.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class BannerLoadedRunnable implements Runnable {
    public final AdInfo adInfo;
    public final com.ironsource.mediationsdk.k manager;

    public BannerLoadedRunnable(com.ironsource.mediationsdk.k manager, AdInfo adInfo) {
        super();
        this.manager = manager;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        com.ironsource.mediationsdk.k manager = this.manager;
        LevelPlayBannerListener listener = manager.c_3;
        // Without a listener, both the callback and its log line are skipped.
        if(listener != null) {
            listener.onAdLoaded(manager.f(this.adInfo));
            // f is called a second time for the log line rather than reusing the value that was
            // delivered.
            IronLog.CALLBACK.info("onAdLoaded() adInfo = " + manager.f(this.adInfo));
        }
    }
}
