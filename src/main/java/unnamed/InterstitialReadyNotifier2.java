/*
 * Runnable that reports an interstitial as ready to the LevelPlayInterstitialListener held in
 * manager.g, passing the ad info as transformed by manager.f, and logs the callback.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class InterstitialReadyNotifier2 implements Runnable {
    public final com.ironsource.mediationsdk.t manager;
    public final AdInfo adInfo;

    public InterstitialReadyNotifier2(com.ironsource.mediationsdk.t manager, AdInfo adInfo) {
        this.manager = manager;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        // Read at run time; a null listener means neither the callback nor the log line happens.
        LevelPlayInterstitialListener listener = manager.g;
        if (listener != null) {
            // The log line repeats this manager.f call, so both see the same adInfo input.
            listener.onAdReady(manager.f(adInfo));
            IronLog.CALLBACK.info("onAdReady() adInfo = " + manager.f(adInfo));
        }
    }
}
