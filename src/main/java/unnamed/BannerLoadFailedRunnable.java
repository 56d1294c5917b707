/*
 * Runnable that reports a banner load failure: when run, it reads the BannerListener held in field
 * e of the stored object and, if one is set, passes it the error and logs the error message
 * through the IronSource callback logger.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class BannerLoadFailedRunnable implements Runnable {

  public final com.ironsource.mediationsdk.k adapter;
  public final IronSourceError error;

  public BannerLoadFailedRunnable(com.ironsource.mediationsdk.k kVar, IronSourceError ironSourceError) {
    adapter = kVar;
    error = ironSourceError;
  }

  @Override
  public final void run() {
    BannerListener bannerListener = adapter.e;
    // With no listener set, nothing happens, not even the log line.
    if (bannerListener != null) {
      bannerListener.onBannerAdLoadFailed(error);
      IronLog.CALLBACK.info("onBannerAdLoadFailed() error = " + error.getErrorMessage());
    }
  }
}
