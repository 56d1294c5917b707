/*
 * Serializes signals to a downstream Subscriber. The inherited AtomicInteger counts signals in
 * flight, so only the caller that raises it from 0 may call downstream. onNext delivers while no
 * other signal runs; onError and onComplete record the terminal state, and whichever caller holds
 * the counter emits it from the ErrorAccumulator. As a Subscription it passes request and cancel
 * to the single upstream set in onSubscribe, which also forwards demand requested earlier.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SerializedSubscriber extends AtomicInteger implements FlowableSubscriber, Subscription
{
    public final Subscriber downstream;
    public final ErrorAccumulator errors;
    public final AtomicLong requested;
    public final AtomicReference upstream;
    public final AtomicBoolean subscribed;
    public volatile boolean done;

    public SerializedSubscriber(Subscriber subscriber)
    {
        downstream = subscriber;
        errors = new ErrorAccumulator();
        requested = new AtomicLong();
        upstream = new AtomicReference();
        subscribed = new AtomicBoolean();
    }

    @Override
    public final void onComplete()
    {
        done = true;
        Subscriber subscriber = downstream;
        ErrorAccumulator accumulator = errors;

        if (getAndIncrement() == 0)
        {
            Throwable throwable = accumulator.terminate();

            if (throwable != null)
            {
                subscriber.onError(throwable);
            }
            else
            {
                subscriber.onComplete();
            }
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        done = true;
        Subscriber subscriber = downstream;
        ErrorAccumulator accumulator = errors;

        // If the accumulator refuses the error, it goes to the global handler instead of
        // downstream.
        if (accumulator.tryAdd(throwable))
        {
            if (getAndIncrement() == 0)
            {
                subscriber.onError(accumulator.terminate());
            }
        }
        else
        {
            DiffCallback2.onUnhandledError(throwable);
        }
    }

    @Override
    public final void onNext(Object obj)
    {
        // An item arriving while another signal is in flight is not delivered. After delivery, a
        // non-zero decrement means a terminal signal arrived meanwhile, so this thread emits the
        // stored error or the completion.
        if (get() == 0 && compareAndSet(0, 1))
        {
            Subscriber subscriber = downstream;
            subscriber.onNext(obj);

            if (decrementAndGet() != 0)
            {
                Throwable throwable = errors.terminate();

                if (throwable != null)
                {
                    subscriber.onError(throwable);
                }
                else
                {
                    subscriber.onComplete();
                }
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription)
    {
        // A second subscription is cancelled along with the current one and reported as a rule
        // violation.
        if (!subscribed.compareAndSet(false, true))
        {
            subscription.cancel();
            cancel();
            onError(new IllegalStateException("\u00a72.12 violated: onSubscribe must be called at most once"));
            return;
        }

        // Downstream receives this wrapper before upstream is set. Requests made meanwhile
        // accumulate in requested and are forwarded below in one call, after requested is reset to
        // 0.
        downstream.onSubscribe(this);
        AtomicReference atomicreference = upstream;
        AtomicLong atomiclong = requested;

        if (SubscriptionHelper.setOnce(atomicreference, subscription))
        {
            long l = atomiclong.getAndSet(0L);

            if (l != 0L)
            {
                subscription.request(l);
            }
        }
    }

    @Override
    public final void cancel()
    {
        // Once done is set, cancel no longer reaches upstream.
        if (!done)
        {
            SubscriptionHelper.cancel(upstream);
        }
    }

    @Override
    public final void request(long l)
    {
        // Zero or negative amounts cancel and signal IllegalArgumentException instead of being
        // forwarded.
        if (l <= 0L)
        {
            cancel();
            onError(new IllegalArgumentException(StateNames.concatWithLong("\u00a73.9 violated: positive request amount required but it was ", l)));
        }
        else
        {
            SubscriptionHelper.deferredRequest(upstream, requested, l);
        }
    }
}
