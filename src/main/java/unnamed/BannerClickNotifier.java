/*
 * Runnable that forwards a banner click to the BannerListener held in owner.e. It does nothing
 * when no listener is set.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class BannerClickNotifier implements Runnable {
    public final com.ironsource.mediationsdk.k owner;

    public BannerClickNotifier(com.ironsource.mediationsdk.k owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built, so it sees whatever
        // listener is current at that moment.
        BannerListener listener = owner.e;
        if (listener != null) {
            listener.onBannerAdClicked();
            IronLog.CALLBACK.info("onBannerAdClicked()");
        }
    }
}
