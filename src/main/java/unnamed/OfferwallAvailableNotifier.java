/*
 * The availability value is fixed at construction, and the listener's callback holder is read only
 * when the task runs.
 */
package unnamed;

/**
 * Notifies the offerwall listener whether the offerwall is available.
 */
public final class OfferwallAvailableNotifier implements Runnable {

    public final com.ironsource.mediationsdk.sdk.f listener;
    public final boolean available;

    public OfferwallAvailableNotifier(com.ironsource.mediationsdk.sdk.f listener, boolean available) {
        this.listener = listener;
        this.available = available;
    }

    @Override
    public final void run() {
        listener.c.onOfferwallAvailable(available);
    }
}
