/*
 * Sits between an upstream that is asked for every item and a downstream with its own demand,
 * which is kept as this AtomicLong's value. Items go downstream while that value is nonzero and go
 * to the consumer otherwise. The done flag limits terminal events to one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ForEachSubscriber extends AtomicLong
        implements FlowableSubscriber, Subscription {
    public Subscription upstream;
    public final Subscriber downstream;
    public final PurchaseListener2 consumer;
    public boolean done;

    public ForEachSubscriber(Subscriber downstream, PurchaseListener2 consumer) {
        this.downstream = downstream;
        this.consumer = consumer;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            Subscriber subscriber = this.downstream;
            // Downstream receives this object as its Subscription, so its request and cancel calls
            // come back here rather than going straight upstream.
            subscriber.onSubscribe(this);
            // Asked only after downstream has subscribed, so downstream has had onSubscribe before
            // any item can arrive.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext(Object t) {
        if (!this.done) {
            long r = get();
            Subscriber subscriber = this.downstream;
            if (r != 0) {
                subscriber.onNext(t);
                DiffCallback.produced(this, 1L);
                return;
            }
            // no outstanding demand: hand the item to the consumer instead
            try {
                this.consumer.onNext(t);
            } catch (Throwable th) {
                DiffCallback.throwIfFatal(th);
                // A failing consumer cancels upstream first and then reports downstream. onError
                // sets done, so any item still arriving is ignored.
                cancel();
                onError(th);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (this.done) {
            // A second error after a terminal event goes to DiffCallback.reportError instead, so
            // downstream never sees two terminal signals.
            DiffCallback.reportError(t);
        } else {
            this.done = true;
            Subscriber subscriber = this.downstream;
            subscriber.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        Subscriber subscriber = this.downstream;
        subscriber.onComplete();
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // n is added to the counter only when validate accepts it. Upstream is not asked again
            // because it already has an unbounded request.
            DiffCallback.addRequested(this, n);
        }
    }

    @Override
    public final void cancel() {
        Subscription subscription = this.upstream;
        subscription.cancel();
    }
}
