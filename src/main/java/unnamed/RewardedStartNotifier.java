/*
 * Tells the listener's a field that a rewarded video ad started. The field is called without a
 * null check, so it must be set when the task runs.
 */
package unnamed;

public final class RewardedStartNotifier implements Runnable {
    public final com.ironsource.mediationsdk.sdk.f listener;

    public RewardedStartNotifier(com.ironsource.mediationsdk.sdk.f listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.a.onRewardedVideoAdStarted();
    }
}
