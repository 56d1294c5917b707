/*
 * Stream operator that subscribes its upstream through a ScheduledObserver given the timeout, its
 * unit and a scheduler made per subscriber.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutOperator extends UpstreamObservable {

    public final long timeout;
    public final TimeUnit unit;
    public final SchedulerFactory scheduler;
    /**
     * Always false from this constructor, so each subscriber is wrapped in
     * SerializedStreamObserver first.
     */
    public final boolean passThrough;

    public TimeoutOperator(StreamSource source, long timeout, TimeUnit unit, SchedulerFactory scheduler) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        passThrough = false;
    }

    @Override
    public final void subscribeActual(StreamObserver observer) {
        StreamObserver actual = passThrough ? observer : new SerializedStreamObserver(observer);
        // A new scheduler is created for every subscription; the source must be an
        // ObservableStream or the cast below fails.
        Scheduler w = scheduler.createScheduler();
        ScheduledObserver timeoutObserver = new ScheduledObserver(actual, timeout, unit, w, passThrough);
        ((ObservableStream) source).subscribe(timeoutObserver);
    }
}
