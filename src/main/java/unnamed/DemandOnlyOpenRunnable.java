/*
 * Runnable that reports a rewarded-video open for one instance id to the holder's listener.
 */
package unnamed;

public final class DemandOnlyOpenRunnable implements Runnable {

    public final com.ironsource.mediationsdk.demandOnly.i listenerHolder;
    public final String instanceId;

    public DemandOnlyOpenRunnable(
            com.ironsource.mediationsdk.demandOnly.i listenerHolder,
            String instanceId
    ) {
        this.listenerHolder = listenerHolder;
        this.instanceId = instanceId;
    }

    @Override
    public final void run() {
        // The listener is notified before the log line is written, so a listener that throws
        // prevents the log.
        listenerHolder.a.onRewardedVideoAdOpened(this.instanceId);
        com.ironsource.mediationsdk.demandOnly.i.b("onRewardedVideoAdOpened() instanceId=" + this.instanceId);
    }
}
