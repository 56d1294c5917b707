/*
 * Holds the ironSource events manager it was created for; that reference is its only state.
 */
package unnamed;

/**
 * Told whether a batch of ad events was sent; the events manager it belongs to counts or stores
 * the events.
 */
public class EventsSendCallback {
    public final com.ironsource.mediationsdk.events.b manager;

    public EventsSendCallback(com.ironsource.mediationsdk.events.b manager) {
        this.manager = manager;
    }
}
