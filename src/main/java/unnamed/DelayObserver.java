/*
 * Observer that passes each upstream event to a downstream observer by scheduling it on a
 * scheduler after a fixed delay. Next and complete events always wait the full delay. Errors wait
 * it only when delayError is set; otherwise they are scheduled with zero delay. Disposing tears
 * down both the upstream subscription and the scheduler.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelayObserver implements DownstreamObserver, Disposable
{
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final boolean delayError;
    public final DownstreamObserver downstream;
    public Disposable upstream;

    public DelayObserver (
            DownstreamObserver downstream,
            long delay, TimeUnit unit,
            Scheduler scheduler,
            boolean delayError)
    {
        this.downstream = downstream;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public final void onSubscribe (Disposable disposable)
    {
        // Stores the upstream and hands this observer to downstream as its disposable only when
        // validate accepts the current and new disposables.
        if (DisposableHelper.validate(this.upstream, disposable))
        {
            this.upstream = disposable;
            this.downstream.onSubscribe((Disposable)this);
        }
    }

    @Override
    public final void onNext (Object data)
    {
        final Scheduler worker = this.scheduler;
        final Runnable task = new DelayedEvent(21, this, data);
        final long delay = this.delay;
        final TimeUnit unit = this.unit;
        worker.schedule(task, delay, unit);
    }

    @Override
    public final void onError (Throwable t)
    {
        final Scheduler worker = this.scheduler;
        final Runnable task = new DelayedEvent(20, this, t);
        // With delayError false an error is scheduled at delay 0, so it is not held back behind
        // the configured delay.
        final long delay = this.delayError ? this.delay : 0L;
        final TimeUnit unit = this.unit;
        worker.schedule(task, delay, unit);
    }

    @Override
    public final void onComplete()
    {
        final Scheduler worker = this.scheduler;
        final Runnable task = new DelayedComplete(this, 18);
        final long delay = this.delay;
        final TimeUnit unit = this.unit;
        worker.schedule(task, delay, unit);
    }

    @Override
    public final void dispose() {
        // Needs onSubscribe to have run first, because upstream is null until then.
        this.upstream.dispose();
        this.scheduler.dispose();
    }
}
