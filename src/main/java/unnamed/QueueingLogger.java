/*
 * Logger2 that keeps no text: each call becomes a QueuedEvent tagged with this logger's
 * NamedLogger and added to the queue given at construction. Message strings are dropped, and
 * several calls enqueue null arguments, so their events carry only the source. Thread safety
 * depends on the Queue passed in.
 */
package unnamed;

import java.io.IOException;
import java.util.Queue;

public final class QueueingLogger implements Logger2 {
    /**
     * The caller's queue itself, not a copy; events land in the same object the caller holds.
     */
    public final Queue messages;
    public final NamedLogger tag;

    public QueueingLogger(NamedLogger logger, Queue queue) {
        this.tag = logger;
        this.messages = queue;
    }

    @Override
    public final void logEvent(Object obj, String str) {
        enqueue(new Object[]{obj});
    }

    @Override
    public final void logFormatted(Object obj, String str) {
        enqueue(new Object[]{obj});
    }

    @Override
    public final void logMetric(String str, Number number, Integer num) {
        // Metrics keep the number and the integer, in that order; the name string is not stored.
        enqueue(new Object[]{number, num});
    }

    @Override
    public final void logInfo(String str) {
        // Info, debug, trace, flush, exception, warning and error calls all enqueue null
        // arguments, so in the queue they differ in nothing this class sets.
        enqueue(null);
    }

    @Override
    public final void logDebug(String str) {
        enqueue(null);
    }

    @Override
    public final void logTrace(String str) {
        enqueue(null);
    }

    @Override
    public final void logTagged(Object obj, String str) {
        enqueue(new Object[]{obj});
    }

    @Override
    public final void flush() {
        enqueue(null);
    }

    @Override
    public final void logException(String str, Throwable th) {
        enqueue(null);
    }

    @Override
    public final void logIoError(String str, IOException iOException) {
        // The only call that keeps its message string, stored next to the IOException.
        enqueue(new Object[]{str, iOException});
    }

    @Override
    public final void logWarning(String str, Throwable th) {
        enqueue(null);
    }

    @Override
    public final void logError(String str, Throwable th) {
        enqueue(null);
    }

    public final void enqueue(Object[] objArr) {
        QueuedEvent event = new QueuedEvent();
        System.currentTimeMillis();
        event.source = this.tag;
        event.arguments = objArr;
        Thread.currentThread().getName();
        this.messages.add(event);
    }
}
