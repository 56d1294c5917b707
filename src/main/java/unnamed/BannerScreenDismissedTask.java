/*
 * Runnable that delivers the banner ad-screen-dismissed callback to the listener stored in the
 * owner's field f and then logs it. Both steps pass the ad info through owner.f(adInfo), which is
 * called once for the listener and again for the log text.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class BannerScreenDismissedTask implements Runnable {
    public final com.ironsource.mediationsdk.k owner;
    public final AdInfo info;

    public BannerScreenDismissedTask(com.ironsource.mediationsdk.k owner, AdInfo adInfo) {
        this.owner = owner;
        this.info = adInfo;
    }

    @Override
    public final void run() {
        com.ironsource.mediationsdk.k owner = this.owner;
        // With no listener set, the task does nothing, and the log line is skipped as well.
        if (owner.f != null) {
            LevelPlayBannerListener f = owner.f;
            AdInfo adInfo = this.info;
            f.onAdScreenDismissed(owner.f(adInfo));
            IronLog.CALLBACK.info("onAdScreenDismissed() adInfo = " + owner.f(adInfo));
        }
    }
}
