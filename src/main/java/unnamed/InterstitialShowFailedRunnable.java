package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Reports a failed interstitial show to the LevelPlay interstitial listener held in the stored
 * object's field g, then logs it on IronLog's callback channel. When that listener is null,
 * nothing is reported or logged.
 */
public final class InterstitialShowFailedRunnable implements Runnable {
    public final com.ironsource.mediationsdk.t adapter;
    public final IronSourceError error;
    public final AdInfo adInfo;

    public InterstitialShowFailedRunnable(com.ironsource.mediationsdk.t adapter, IronSourceError error, AdInfo adInfo) {
        this.adapter = adapter;
        this.error = error;
        this.adInfo = adInfo;
    }

    @Override public final void run() {
        com.ironsource.mediationsdk.t adapter = this.adapter;
        LevelPlayInterstitialListener levelPlayInterstitialListener = adapter.g;
        if (levelPlayInterstitialListener != null) {
            AdInfo adInfo = this.adInfo;
            // The listener and the log line each receive the value returned by f for the stored
            // AdInfo; f is called once for each.
            levelPlayInterstitialListener.onAdShowFailed(
                    this.error,
                    adapter.f(adInfo)
            );
            IronLog.CALLBACK.info(
                    "onAdShowFailed() adInfo = " + adapter.f(adInfo) + ", error = " + this.error.getErrorMessage());
        }
    }
}
