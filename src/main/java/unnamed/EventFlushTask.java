/*
 * Runs after an attempt to send a batch of events. On success it recounts the manager's pending
 * events; on failure it logs the failure and hands the batch back to the manager. In both cases it
 * then clears the batch list.
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;

import java.util.ArrayList;

public final class EventFlushTask implements Runnable {
    public final boolean success;
    public final ArrayList events;
    public final EventsSendCallback callback;

    public EventFlushTask(EventsSendCallback callback, boolean success, ArrayList events) {
        this.callback = callback;
        this.success = success;
        this.events = events;
    }

    @Override
    public final void run() {
        EventsSendCallback callback = this.callback;
        ArrayList events = this.events;
        try {
            if (this.success) {
                com.ironsource.mediationsdk.events.b manager = callback.manager;
                // The pending count becomes the size of what e.a returns for z plus the size of h;
                // for example, 3 and 2 give 5.
                manager.i = manager.e.a(manager.z).size() + manager.h.size();
            } else {
                IronLog.INTERNAL.error("Failed to send events. Saving them back to storage.");
                com.ironsource.mediationsdk.events.b failedManager = callback.manager;
                // f receives the list before the clear below empties it.
                failedManager.f(events);
            }
        } catch (Exception e) {
            com.ironsource.mediationsdk.events.b unusedManager = callback.manager;
        }
        // A null batch skips the clear, and a failing clear is logged rather than thrown.
        if (events != null) {
            try {
                events.clear();
            } catch (Exception e2) {
                IronLog.INTERNAL.error("clearData exception: " + e2.getMessage());
            }
        }
    }
}
