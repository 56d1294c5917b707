/*
 * Dispatcher that, for each downstream subscriber, asks its factory for a new scheduler. It wraps
 * the subscriber, the source and the flag in a SubscribeOnSubscriber, then schedules that wrapper.
 */
package unnamed;

public final class StreamSubscriber extends BaseDispatcher {
    
    public final SchedulerFactory sourceProvider;
    /**
     * Set to true by the only constructor and passed into each SubscribeOnSubscriber.
     */
    public final boolean replayLatest;
    
    public StreamSubscriber(Flowable source, SchedulerFactory sourceProvider) {
        super(source);
        this.sourceProvider = sourceProvider;
        this.replayLatest = true;
    }
    
    @Override
    public final void subscribeDownstream(Subscriber downstream) {
        Scheduler scheduler = this.sourceProvider.createScheduler();
        SubscribeOnSubscriber subscribeOnSubscriber = new SubscribeOnSubscriber(downstream, scheduler, source, this.replayLatest);
        // The downstream receives its subscription before the wrapper is scheduled, so it holds
        // the subscription before the scheduled work can start.
        downstream.onSubscribe(subscribeOnSubscriber);
        scheduler.schedule(subscribeOnSubscriber);
    }
}
