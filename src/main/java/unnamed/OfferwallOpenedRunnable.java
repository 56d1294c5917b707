/*
 * Runnable whose run calls onOfferwallOpened on the owner's c field, with no null check.
 */
package unnamed;

public final class OfferwallOpenedRunnable implements Runnable {
    public final com.ironsource.mediationsdk.sdk.f owner;

    public OfferwallOpenedRunnable(com.ironsource.mediationsdk.sdk.f owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.c.onOfferwallOpened();
    }
}
