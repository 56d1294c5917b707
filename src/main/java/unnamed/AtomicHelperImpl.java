/*
 * Supplies the waiter and FutureState field updates that DiffCallback2 declares. Each
 * compare-and-set locks on the FutureState instance, so its value, listeners and waiters fields
 * all share one monitor.
 */
package unnamed;

// Compare-and-set operations implemented with synchronized blocks
public final class AtomicHelperImpl extends DiffCallback2 {
    public AtomicHelperImpl() {
        // Passes null to the superclass constructor; DiffCallback2 decides what that argument
        // means.
        super(null);
    }

    @Override
    public final void setWaiterNext(WaiterNode waiter, WaiterNode next) {
        // Plain write with no lock, unlike the three compare-and-set methods below.
        waiter.next = next;
    }

    @Override
    public final void setWaiterThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean casListeners(FutureState worker, ListenerNode expect) {
        // There is no update parameter, so a successful swap always installs the REMOVED sentinel
        // and can only clear the listener list.
        ListenerNode updated = ListenerNode.REMOVED;
        synchronized (worker) {
            // Compares references with ==, not equals, so this succeeds only if the field still
            // holds the exact object the caller read.
            if (worker.listeners == expect) {
                worker.listeners = updated;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean casValue(FutureState worker, Object expect, Object update) {
        synchronized (worker) {
            if (worker.value == expect) {
                worker.value = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean casWaiters(FutureState worker, WaiterNode expect, WaiterNode update) {
        synchronized (worker) {
            if (worker.waiters == expect) {
                worker.waiters = update;
                return true;
            }
            return false;
        }
    }
}
