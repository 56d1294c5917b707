/*
 * Delivers an interstitial show failure to the listener in the manager's f field, passing the
 * error and the manager's f-transformed AdInfo, then logs both. When no listener is set, nothing
 * is delivered or logged.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class InterstitialShowFailedRunnable2 implements Runnable {
    public final AdInfo adInfo;
    public final com.ironsource.mediationsdk.t manager;
    public final IronSourceError error;

    public InterstitialShowFailedRunnable2(com.ironsource.mediationsdk.t manager, IronSourceError error, AdInfo adInfo) {
        super();
        this.manager = manager;
        this.error = error;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        com.ironsource.mediationsdk.t manager = this.manager;
        LevelPlayInterstitialListener listener = manager.f;
        if(listener != null) {
            AdInfo info = manager.f(this.adInfo);
            IronSourceError error = this.error;
            listener.onAdShowFailed(error, info);
            // The manager's f is applied again for the log, which also includes the error's
            // message.
            IronLog.CALLBACK.info("onAdShowFailed() adInfo = " + manager.f(this.adInfo) + ", error = " + error.getErrorMessage());
        }
    }
}
