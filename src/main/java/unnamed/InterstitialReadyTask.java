/*
 * Runnable that delivers the interstitial ad-ready callback to the listener in the owner's field f
 * and logs it. The ad info passes through owner.f(adInfo) twice, once for the listener and once
 * for the log.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class InterstitialReadyTask implements Runnable {
    public final com.ironsource.mediationsdk.t owner;
    public final AdInfo info;

    public InterstitialReadyTask(com.ironsource.mediationsdk.t owner, AdInfo adInfo) {
        this.owner = owner;
        this.info = adInfo;
    }

    @Override
    public final void run() {
        com.ironsource.mediationsdk.t owner = this.owner;
        // Without a listener, neither the callback nor the log line runs.
        if (owner.f != null) {
            LevelPlayInterstitialListener f = owner.f;
            AdInfo adInfo = this.info;
            f.onAdReady(owner.f(adInfo));
            IronLog.CALLBACK.info("onAdReady() adInfo = " + owner.f(adInfo));
        }
    }
}
