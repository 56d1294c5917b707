/*
 * When run, reports an interstitial close to the LevelPlay listener in owner.g, passing the ad
 * info through owner.f. With no listener set it does nothing, and nothing is logged either.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.t;

public final class InterstitialClosedTask implements Runnable {
    public final t owner;
    public final AdInfo info;

    public InterstitialClosedTask(t owner, AdInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        t owner = this.owner;
        LevelPlayInterstitialListener levelPlayInterstitialListener = owner.g;
        if (levelPlayInterstitialListener != null) {
            AdInfo adInfo = this.info;
            // owner.f is called again for the log line, so the logged value comes from a separate
            // call from the one whose result the listener received.
            levelPlayInterstitialListener.onAdClosed(owner.f(adInfo));
            IronLog.CALLBACK.info("onAdClosed() adInfo = " + owner.f(adInfo));
        }
    }
}
