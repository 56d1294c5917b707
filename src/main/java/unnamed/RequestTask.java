/*
 * Runnable that hands its fixed delay in milliseconds to the scheduler's handle method each time
 * it runs.
 */
package unnamed;

public final class RequestTask implements Runnable {

    public final TimerHandler scheduler;
    public final long delayMillis;

    public RequestTask(long delayMillis, TimerHandler scheduler) {
        this.scheduler = scheduler;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        this.scheduler.handle(delayMillis);
    }
}
