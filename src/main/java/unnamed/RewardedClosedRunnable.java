/*
 * Runnable that reports a rewarded-video close to the listener in the holder's a field, without a
 * null check.
 */
package unnamed;

public final class RewardedClosedRunnable implements Runnable {
    public final com.ironsource.mediationsdk.sdk.f listener;

    public RewardedClosedRunnable(com.ironsource.mediationsdk.sdk.f listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.a.onRewardedVideoAdClosed();
    }
}
