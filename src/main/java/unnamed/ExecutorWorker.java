/*
 * Runs runnables on a ScheduledExecutorService, wrapping each in a ScheduledTask registered in one
 * shared TaskGroup so that dispose tears them all down together. After dispose, or after the
 * executor rejects a task, schedule returns the empty handle instead of queuing work.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Worker that runs tasks on a ScheduledExecutorService.
 */
public final class ExecutorWorker extends SchedulerWorker {
    public final ScheduledExecutorService executor;

    public final TaskGroup disposables;

    /**
     * Volatile so a dispose on one thread is seen by schedule calls on other threads.
     */
    public volatile boolean disposed;

    public ExecutorWorker(ScheduledExecutorService executor) {
        this.executor = executor;
        this.disposables = new TaskGroup(0);
    }

    @Override
    public final TaskHandle schedule(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyTaskHandle.INSTANCE;
        }

        ScheduledTask sr = new ScheduledTask(run, disposables);
        disposables.add(sr);

        try {
            Future<?> f;
            // A delay of zero or less submits the task at once instead of scheduling it.
            if (delay <= 0) {
                f = executor.submit((Callable<Object>)sr);
            } else {
                f = executor.schedule((Callable<Object>)sr, delay, unit);
            }
            sr.setFuture(f);
        } catch (RejectedExecutionException ex) {
            // A rejection disposes the whole worker, so every later schedule call also gets the
            // empty handle.
            dispose();
            ErrorReporter.report(ex);
            return EmptyTaskHandle.INSTANCE;
        }

        return sr;
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            disposables.dispose();
        }
    }
}
