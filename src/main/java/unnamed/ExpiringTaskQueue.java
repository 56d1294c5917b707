/*
 * Evicts expired workers from a shared queue on a background timer. When a unit is given, one
 * scheduler thread runs the scan first after one timeout and then again one timeout after each
 * scan ends. Each scan removes expired workers from both pending and expirySink, and stops at the
 * first worker not yet expired.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ExpiringTaskQueue implements Runnable {

    public final ScheduledExecutorService scheduler;
    public final ScheduledFuture scheduledTask;

    public final ConcurrentLinkedQueue pending;
    public final DisposableSet expirySink;

    public final long timeoutNanos;
    public final ThreadFactory threadFactory;

    public ExpiringTaskQueue(final long timeout, final TimeUnit unit,
                             final ThreadFactory threadFactory) {
        // A null unit disables eviction and leaves timeoutNanos at zero; with a unit the timeout
        // must be positive, because scheduleWithFixedDelay rejects a delay of zero or less.
        timeoutNanos = unit != null ? unit.toNanos(timeout) : 0L;
        pending = new ConcurrentLinkedQueue();
        expirySink = new DisposableSet(0);
        this.threadFactory = threadFactory;
        if (unit != null) {
            scheduler = Executors.newScheduledThreadPool(1, ThreadFactories.EVICTOR);
            scheduledTask = scheduler.scheduleWithFixedDelay(
                this, timeoutNanos, timeoutNanos, TimeUnit.NANOSECONDS);
        } else {
            scheduler = null;
            scheduledTask = null;
        }
    }

    @Override
    public final void run() {
        if (pending.isEmpty()) {
            return;
        }
        final long epoch = System.nanoTime();
        final Iterator<ExpiringWorker> it = pending.iterator();
        while (it.hasNext()) {
            final ExpiringWorker t = it.next();
            // Workers behind the first unexpired one are not checked, so any of them already
            // expired wait for a later scan.
            if (t.expirationTime <= epoch) {
                // Expired. Remove from queue.
                if (pending.remove(t)) {
                    expirySink.remove(t);
                }
            } else {
                // The first entry that has not expired ends the scan.
                return;
            }
        }
    }
}
