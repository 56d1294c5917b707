/*
 * A scheduler backed by one scheduled pool with a single thread, so work submitted through it runs
 * one task at a time. Every worker and every task it creates uses that same executor. The thread
 * factory is built once in the static block and shared by all instances.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleThreadScheduler extends TaskScheduler {

    public static final PriorityThreadFactory SINGLE_SCHEDULER_FACTORY;

    public final AtomicReference<ScheduledExecutorService> executorRef =
            new AtomicReference<>();

    static {
        Executors.newScheduledThreadPool(0).shutdown();

        // The priority comes from the rx2.single-priority system property, defaults to
        // Thread.NORM_PRIORITY and is clamped to 1..10; for example, 20 becomes 10 and 0 becomes
        // 1.
        final int SINGLE_PRIORITY = Math.max(1, Math.min(10,
                Integer.getInteger("rx2.single-priority", Thread.NORM_PRIORITY)));

        SINGLE_SCHEDULER_FACTORY = new PriorityThreadFactory("RxSingleScheduler", SINGLE_PRIORITY, true);
    }

    public SingleThreadScheduler() {
        ScheduledExecutorService next = Executors.newScheduledThreadPool(1, SINGLE_SCHEDULER_FACTORY);

        // When purging is enabled, the pool is registered in PoolPurger.pools, but only if it is a
        // ScheduledThreadPoolExecutor.
        if (PoolPurger.purgeEnabled) {
            if (next instanceof ScheduledThreadPoolExecutor) {
                PoolPurger.pools.put((ScheduledThreadPoolExecutor) next, next);
            }
        }

        executorRef.lazySet(next);
    }

    @Override
    public final SchedulerWorker createWorker() {
        return new ExecutorWorker(executorRef.get());
    }

    @Override
    public final TaskHandle scheduleTask(Runnable run, TimeUnit unit) {
        Runnable decoratedRun = run;

        SubmittedTask task = new SubmittedTask(decoratedRun);
        ScheduledExecutorService d = executorRef.get();
        // A rejected submission, such as one to a shut-down pool, is reported through
        // CommonUtils.onError and returns EmptyTaskHandle.INSTANCE instead of throwing.
        try {
            task.setFuture(d.submit(task));
            return task;
        } catch (RejectedExecutionException ex) {
            CommonUtils.onError(ex);
            return EmptyTaskHandle.INSTANCE;
        }
    }
}
