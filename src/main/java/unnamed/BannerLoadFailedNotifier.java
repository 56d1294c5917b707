/*
 * A Runnable that reports a banner load failure to the LevelPlay banner listener kept by
 * listenerHolder, then writes the error message to the callback log.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class BannerLoadFailedNotifier implements Runnable {
    public final com.ironsource.mediationsdk.k listenerHolder;
    public final IronSourceError error;

    public BannerLoadFailedNotifier(com.ironsource.mediationsdk.k listenerHolder, IronSourceError ironSourceError) {
        this.listenerHolder = listenerHolder;
        this.error = ironSourceError;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built, so a listener set or
        // cleared after posting is the one used.
        LevelPlayBannerListener listener = this.listenerHolder.c_3;
        // With no listener registered, the failure is dropped and nothing is logged.
        if (listener != null) {
            listener.onAdLoadFailed(this.error);
            IronLog.CALLBACK.info("onAdLoadFailed() error = " + this.error.getErrorMessage());
        }
    }
}
