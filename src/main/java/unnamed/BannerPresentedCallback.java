/*
 * Runnable that tells the banner listener on its holder that a banner ad screen was presented,
 * then logs that callback.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class BannerPresentedCallback implements Runnable {

    public final com.ironsource.mediationsdk.k listenerHolder;

    public BannerPresentedCallback(com.ironsource.mediationsdk.k listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void run() {
        // The listener is read when run executes, not at construction; when it is null, nothing is
        // called or logged.
        final BannerListener bannerListener = this.listenerHolder.e;
        if (bannerListener != null) {
            bannerListener.onBannerAdScreenPresented();
            IronLog.CALLBACK.info("onBannerAdScreenPresented()");
        }
    }
}
