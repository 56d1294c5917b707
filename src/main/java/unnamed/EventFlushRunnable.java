/*
 * Wraps the static d call on a stored events object as a Runnable, so it can run later or on
 * another thread.
 */
package unnamed;

public final class EventFlushRunnable implements Runnable {
    public final com.ironsource.mediationsdk.events.b events;

    public EventFlushRunnable(com.ironsource.mediationsdk.events.b events) {
        this.events = events;
    }

    @Override
    public final void run() {
        com.ironsource.mediationsdk.events.b.d(this.events);
    }
}
