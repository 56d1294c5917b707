/*
 * Runnable that reports a rewarded event for one instanceId to the listener in rva.a and then logs
 * the call through the static i.b.
 */
package unnamed;

public final class DemandOnlyRewardTask implements Runnable {

    public final com.ironsource.mediationsdk.demandOnly.i rva;
    public final String instanceId;

    public DemandOnlyRewardTask(com.ironsource.mediationsdk.demandOnly.i rva, String instanceId) {
        this.rva = rva;
        this.instanceId = instanceId;
    }

    @Override
    public final void run() {
        // The listener is notified before the log message is built, and rva.a is used without a
        // null check.
        this.rva.a.onRewardedVideoAdRewarded(this.instanceId);
        StringBuilder message = new StringBuilder();
        message.append("onRewardedVideoAdRewarded() instanceId=");
        message.append(this.instanceId);
        com.ironsource.mediationsdk.demandOnly.i.b(message.toString());
    }
}
