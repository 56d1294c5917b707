/*
 * Relays signals from an upstream source to a downstream subscriber, asking upstream for
 * everything while counting downstream demand in the inherited AtomicLong value. Each forwarded
 * onNext lowers the count, and a value arriving at zero cancels upstream and becomes an error. The
 * done flag keeps the first terminal signal final.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Forwards events from upstream to downstream while tracking outstanding requests,
 * and signals an error when a value arrives without a pending request.
 */
public final class RequestTrackingSubscriber extends AtomicLong implements FlowableSubscriber, Subscription {
    public Subscription upstream;
    public final Subscriber downstream;
    public boolean done;

    public RequestTrackingSubscriber(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            // Upstream is stored before downstream.onSubscribe, so a cancel made from inside that
            // call already reaches it.
            this.downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext(Object t) {
        if (done) {
            return;
        }
        // Example: after request(2), the third value finds the count at 0 and ends the stream with
        // MissingBackpressureException.
        if (this.get() != 0L) {
            downstream.onNext(t);
            DiffCallback2.produced(this, 1L);
        } else {
            upstream.cancel();
            onError(new MissingBackpressureException("could not emit value due to lack of requests"));
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            // A second error after termination goes to DiffCallback2.reportError instead of
            // downstream.
            DiffCallback2.reportError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Invalid amounts are filtered by SubscriptionHelper.validate, and valid ones are
            // added to the count through DiffCallback2.addRequested.
            DiffCallback2.addRequested(this, n);
        }
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }
}
