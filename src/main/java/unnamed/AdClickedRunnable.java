/*
 * Runnable that reports one interstitial ad click to the owner's LevelPlayInterstitialListener and
 * writes a line to IronLog's callback channel.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class AdClickedRunnable implements Runnable {
    public final com.ironsource.mediationsdk.t owner;
    public final AdInfo adInfo;

    public AdClickedRunnable(com.ironsource.mediationsdk.t owner, AdInfo adInfo) {
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        LevelPlayInterstitialListener listener = this.owner.g;
        // With no listener set, the click is neither delivered nor logged.
        if (listener != null) {
            // f is called twice on the same AdInfo, once for the listener and once for the log
            // text.
            listener.onAdClicked(this.owner.f(this.adInfo));
            IronLog.CALLBACK.info("onAdClicked() adInfo = " + this.owner.f(this.adInfo));
        }
    }
}
