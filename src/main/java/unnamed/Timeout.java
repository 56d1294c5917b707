/*
 * Tracks deadlines for blocking operations in a shared queue: enter() links this timeout into a
 * singly linked list that starts at a static sentinel head and stays sorted by expiry, and
 * cancel() unlinks it. The first enter that has a timeout or deadline creates the sentinel and
 * starts a WatchdogThread; takeNext pulls expired nodes from the front. exit and exitWithException
 * rely on cancel to learn whether the node was already removed, i.e. whether it timed out. Each
 * enter must be matched by one exit or cancel before the next enter.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout extends TimeoutBase {
    /**
     * Sentinel node, not a real timeout; stays null until the first enter that has a timeout or
     * deadline.
     */
    public static Timeout head;

    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60L);

    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

    /**
     * True from enter until cancel; a second enter while it is set throws.
     */
    public boolean inQueue;

    public Timeout next;

    /**
     * Absolute System.nanoTime value at which this node expires.
     */
    public long timeoutAt;

    public void timedOut() {}

    // Returns the head after an idle wait, null when woken early, or the expired node.
    public static Timeout takeNext() throws InterruptedException {
        // Must run while holding the Timeout.class monitor, because Object.wait throws
        // IllegalMonitorStateException otherwise; enter and cancel use the same lock.
        Timeout timeout = head.next;
        if (timeout == null) {
            long millis = System.nanoTime();
            Timeout.class.wait(IDLE_TIMEOUT_MILLIS);
            // Returning the head means a full idle period passed with the queue still empty; null
            // means a node arrived or the wait ended early, so the caller should check again.
            return (head.next == null && System.nanoTime() - millis >= IDLE_TIMEOUT_NANOS) ? head : null;
        }
        long millis = System.nanoTime();
        long j = timeout.timeoutAt - millis;
        if (j > 0L) {
            long timeoutMillis = j / 1000000L;
            // Splits the remaining nanoseconds for wait(millis, nanos), so 2,500,000 ns becomes
            // wait(2, 500000); it returns null because the front node may have changed during the
            // wait.
            Timeout.class.wait(timeoutMillis, (int)(j - 1000000L * timeoutMillis));
            return null;
        }
        // The front node has expired: unlinking it is what later makes cancel report a timeout.
        head.next = timeout.next;
        timeout.next = null;
        return timeout;
    }

    public final void enter() {
        if (this.inQueue)
            throw new IllegalStateException("Unbalanced enter/exit");
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With no timeout and no deadline there is nothing to watch, so the node stays out of the
        // queue and inQueue stays false.
        if (timeoutNanos == 0L && !hasDeadline)
            return;
        this.inQueue = true;
        Class<Timeout> class2 = Timeout.class;
        synchronized (class2) {
            if (head == null) {
                head = new Timeout();
                new WatchdogThread().start();
            }
            long startNanos = System.nanoTime();
            if (timeoutNanos != 0L && hasDeadline) {
                // Uses whichever ends first: a 5 s timeout with a deadline 3 s away expires 3 s
                // after start.
                this.timeoutAt = startNanos + Math.min(timeoutNanos, deadlineNanoTime() - startNanos);
            } else if (timeoutNanos != 0L) {
                this.timeoutAt = startNanos + timeoutNanos;
            } else if (hasDeadline) {
                this.timeoutAt = deadlineNanoTime();
            } else {
                throw new AssertionError();
            }
            // Ordering compares times relative to startNanos rather than raw nanoTime values,
            // which keeps it correct even if nanoTime wraps around.
            long remainingNanos = this.timeoutAt - startNanos;
            // Insert into the queue, which is kept sorted by time remaining.
            Timeout previous = head;
            while (true) {
                Timeout next = previous.next;
                if (next == null || remainingNanos < next.timeoutAt - startNanos) {
                    this.next = next;
                    previous.next = this;
                    // Only a new front node changes when the watchdog must wake, so it is notified
                    // only then.
                    if (previous == head)
                        class2.notify();
                    return;
                }
                previous = next;
            }
        }
    }

    public final IOException exitWithException(IOException cause) {
        // Wraps cause in a timeout exception if the watchdog had already removed this node;
        // otherwise returns cause unchanged.
        return !cancel() ? cause : newTimeoutException(cause);
    }

    public final void exit(boolean throwOnTimeout) throws IOException {
        // A timeout is ignored when throwOnTimeout is false.
        if (cancel() && throwOnTimeout)
            throw newTimeoutException(null);
    }

    public final boolean cancel() {
        // Returns true only when the node was queued by enter but is no longer in the list,
        // meaning the watchdog took it; a node still in the list is unlinked and false is
        // returned.
        if (!this.inQueue)
            return false;
        this.inQueue = false;
        Class<Timeout> class2 = Timeout.class;
        synchronized (class2) {
            for (Timeout previous = head; previous != null; previous = previous.next) {
                Timeout next = previous.next;
                if (next == this) {
                    previous.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            return true;
        }
    }

    public IOException newTimeoutException(IOException cause) {
        // Overridable; the default is an InterruptedIOException with the message "timeout",
        // chained to cause when one is given.
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null)
            e.initCause(cause);
        return e;
    }
}
