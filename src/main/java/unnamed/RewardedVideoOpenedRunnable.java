/*
 * Runnable that tells the RewardedVideoListener in the adapter's a field that an ad opened and
 * then logs the callback through Q.b; with no listener set, it does nothing.
 */
package unnamed;

import com.ironsource.mediationsdk.Q;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class RewardedVideoOpenedRunnable implements Runnable {

  public final Q adapter;

  public RewardedVideoOpenedRunnable(Q adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    RewardedVideoListener rewardedVideoListener = adapter.a;
    if (rewardedVideoListener != null) {
      rewardedVideoListener.onRewardedVideoAdOpened();
      Q.b("onRewardedVideoAdOpened()");
    }
  }
}
