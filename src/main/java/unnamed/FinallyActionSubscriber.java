/*
 * Passes every signal from upstream to downstream unchanged and runs onFinally at most once: after
 * completion, error or cancellation, or, under sync fusion, when poll returns null. The inherited
 * atomic value guards that single run, because runFinally moves it from 0 to 1 and only the caller
 * that succeeds runs the action.
 */
package unnamed;

public final class FinallyActionSubscriber extends AtomicQueueSubscription implements FlowableSubscriber {
    public final Subscriber downstream;
    public final RunnableAction onFinally;
    public boolean outputFused;
    /**
     * Set only when upstream offers queue fusion; clear, isEmpty and poll dereference it, so they
     * assume that fusion was set up.
     */
    public FusedQueueSubscription queue;
    public Subscription upstream;

    public FinallyActionSubscriber(Subscriber downstream, RunnableAction onFinally) {
        super();
        this.downstream = downstream;
        this.onFinally = onFinally;
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
        this.runFinally();
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
        // Downstream is signalled first, so the action always runs after the terminal event.
        this.runFinally();
    }

    @Override
    public final void onError(Throwable error) {
        this.downstream.onError(error);
        this.runFinally();
    }

    @Override
    public final void onNext(Object value) {
        this.downstream.onNext(value);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        if(SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            if((subscription instanceof FusedQueueSubscription)) {
                this.queue = ((FusedQueueSubscription)subscription);
            }

            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final Object poll() {
        Object value = this.queue.poll();
        // Under sync fusion, a null poll is treated as the end of the stream, so the action runs
        // here instead of after onComplete.
        if(value == null && this.outputFused) {
            this.runFinally();
        }

        return value;
    }

    @Override
    public final int requestFusion(int mode) {
        FusedQueueSubscription queue = this.queue;
        // A request with bit 4 set, or one made without a fusable upstream, is refused with 0;
        // otherwise the upstream's answer is returned. outputFused becomes true only when that
        // answer is 1, so an answer of 2 leaves it false.
        if(queue != null && (mode & 4) == 0) {
            mode = queue.requestFusion(mode);
            if(mode != 0) {
                boolean syncFused = true;
                if(mode != 1) {
                    syncFused = false;
                }

                this.outputFused = syncFused;
            }

            return mode;
        }

        return 0;
    }

    public final void runFinally() {
        if(this.compareAndSet(0, 1)) {
            try {
                this.onFinally.run();
            }
            catch(Throwable error) {
                DiffCallback2.throwIfFatal(error);
                DiffCallback2.reportError(error);
            }
        }
    }

    @Override
    public final void request(long count) {
        this.upstream.request(count);
    }
}
