/*
 * Reports an interstitial load failure. It reads the listener from the f field of the object
 * stored in error and hands it the IronSourceError kept in payload.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class AdLoadFailedNotifier implements Runnable {
    public final com.ironsource.mediationsdk.t error;
    public final IronSourceError payload;

    public AdLoadFailedNotifier(com.ironsource.mediationsdk.t r, IronSourceError ironsourceerror) {
        this.error = r;
        this.payload = ironsourceerror;
    }

    @Override
    public final void run() {
        LevelPlayInterstitialListener iLevelPlayInterstitialListener = this.error.f;
        // If there is no listener, nothing happens. The failure's message is logged only after the
        // listener has been called.
        if(iLevelPlayInterstitialListener != null) {
            iLevelPlayInterstitialListener.onAdLoadFailed(this.payload);
            IronLog.CALLBACK.info("onAdLoadFailed() error = " + this.payload.getErrorMessage());
        }

    }
}
