/*
 * Buffers upstream items and passes them to a ConditionalItemSubscriber, keeping to downstream
 * demand and refilling upstream in batches. onSubscribe picks one of three modes: a synchronous
 * fused queue (sourceMode 1), an asynchronous fused queue (sourceMode 2), or its own ArrayQueue
 * fed by requests of prefetch items. drainSync, drainAsync and drainFused share emitted, produced
 * and the inherited int counter read through get and addAndGet. That counter lets one pass of a
 * loop take in work signalled while it ran.
 */
package unnamed;

public final class QueueDrainSubscriber extends BaseQueueDrainSubscriber {
    public final ItemSubscriber downstream;
    public long produced;

    public QueueDrainSubscriber(final ItemSubscriber km, final SchedulerWorker rm, final boolean b, final int n) {
        super(rm, b, n);
        this.downstream = km;
    }

    @Override
    public final void onSubscribe(final Subscription denverSubscription) {
        // Nothing below runs unless validate returns true. downstream is cast to
        // ConditionalItemSubscriber throughout, so it must be one, or a ClassCastException
        // follows.
        if (SubscriptionHelper.validate(this.upstream, denverSubscription)) {
            this.upstream = denverSubscription;
            if (denverSubscription instanceof FusableQueueSubscription) {
                final FusableQueue g = (FusableQueueSubscription)denverSubscription;
                int mapIndex = g.mapIndex(7);
                // In mode 1 the fused queue is polled directly, done is set at once, and no
                // request is ever sent upstream.
                if (mapIndex == 1) {
                    this.sourceMode = 1;
                    this.queue = g;
                    this.done = true;
                    ((ConditionalItemSubscriber)this.downstream).onSubscribe(this);
                    return;
                }
                if (mapIndex == 2) {
                    this.sourceMode = 2;
                    this.queue = g;
                    ((ConditionalItemSubscriber)this.downstream).onSubscribe(this);
                    // downstream gets this subscriber before the first request, so it is in place
                    // before a request can deliver items.
                    denverSubscription.request(prefetch);
                    return;
                }
            }
            // When the subscription is not fusable or fusion was refused, a fresh ArrayQueue sized
            // prefetch is used and exactly prefetch items are asked for.
            this.queue = new ArrayQueue(prefetch);
            ((ConditionalItemSubscriber)this.downstream).onSubscribe(this);
            denverSubscription.request(prefetch);
        }
    }

    @Override
    public final Object poll() {
        final Object j = this.queue.poll();
        // In mode 1 nothing was requested, so nothing is replenished. Otherwise every limit-th
        // non-null poll requests limit more; with limit 3, the third poll requests 3 and resets
        // produced to 0.
        if (j != null && this.sourceMode != 1) {
            final long n = this.produced + 1L;
            if (n == this.limit) {
                this.produced = 0L;
                this.upstream.request(n);
            }
            else {
                this.produced = n;
            }
        }
        return j;
    }

    @Override
    public final void drainAsync() {
        final ItemSubscriber s = this.downstream;
        final BaseIntMapper g = this.queue;
        long l = this.emitted;
        long produced = this.produced;
        int n = 1;
        while (true) {
            // Each outer pass rereads requested. l counts items accepted downstream, while
            // produced counts items taken from the queue.
            final long value = this.requested.get();
            while (l != value) {
                // done is read before the poll, and checkTerminated gets that earlier value
                // together with whether this poll came back empty.
                boolean b = this.done;
                Object j;
                try {
                    j = g.poll();
                }
                catch (Throwable t) {
                    // A failing poll cancels upstream, clears the queue, signals the error and
                    // disposes the worker, in that order, then stops draining.
                    DiffCallback2.throwIfFatal(t);
                    this.upstream.cancel();
                    g.clear();
                    ((ConditionalItemSubscriber)s).onError(t);
                    worker.dispose();
                    return;
                }
                final boolean b2 = j == null;
                if (this.checkTerminated(b, b2, s)) {
                    return;
                }
                if (b2) {
                    break;
                }
                // An item refused by tryOnNext uses no demand, yet it still counts toward
                // produced, so upstream is refilled either way.
                if (((ConditionalItemSubscriber)s).tryOnNext(j)) {
                    ++l;
                }
                if (++produced == this.limit) {
                    this.upstream.request(produced);
                    produced = 0L;
                }
            }
            // Once demand is used up, termination is still checked, so completion or an error is
            // signalled even with no requests outstanding.
            if (l == value) {
                final boolean b3 = this.done;
                boolean b4;
                if (g.isEmpty()) {
                    b4 = true;
                }
                else {
                    b4 = false;
                }
                if (this.checkTerminated(b3, b4, s)) {
                    return;
                }
            }
            // If the counter still equals n, no new work arrived: emitted and produced are saved,
            // n is subtracted, and the loop stops at zero. Otherwise it loops again with the
            // larger count; for example, n 1 and counter 3 make n 3 without subtracting.
            final int value2 = super.get();
            if (n == value2) {
                this.emitted = l;
                this.produced = produced;
                if ((n = this.addAndGet(-n)) == 0) {
                    return;
                }
                continue;
            }
            else {
                n = value2;
            }
        }
    }

    @Override
    public final void drainFused() {
        int addAndGet = 1;
        do {
            // Cancellation ends the loop without signalling downstream or disposing the worker.
            if (this.cancelled) {
                return;
            }
            // done is captured before onNext(null), which tells downstream to poll for itself. If
            // done was already set, the terminal signal follows that last call.
            final boolean i = this.done;
            ((ConditionalItemSubscriber)this.downstream).onNext(null);
            if (i) {
                final Throwable j = this.error;
                if (j != null) {
                    ((ConditionalItemSubscriber)this.downstream).onError(j);
                }
                else {
                    ((ConditionalItemSubscriber)this.downstream).onComplete();
                }
                worker.dispose();
                return;
            }
        } while ((addAndGet = this.addAndGet(-addAndGet)) != 0);
    }

    @Override
    public final void drainSync() {
        final ItemSubscriber s = this.downstream;
        final BaseIntMapper g = this.queue;
        // Sync mode keeps no produced count and sends no requests. A null poll is treated as the
        // end of the source and completes downstream.
        long i = this.emitted;
        int n = 1;
        while (true) {
            final long value = this.requested.get();
            while (i != value) {
                Object j;
                try {
                    j = g.poll();
                }
                catch (Throwable t) {
                    DiffCallback2.throwIfFatal(t);
                    this.upstream.cancel();
                    ((ConditionalItemSubscriber)s).onError(t);
                    worker.dispose();
                    return;
                }
                // This is checked right after each poll, so no item is passed on once the
                // subscriber is cancelled.
                if (this.cancelled) {
                    return;
                }
                if (j == null) {
                    ((ConditionalItemSubscriber)s).onComplete();
                    worker.dispose();
                    return;
                }
                if (((ConditionalItemSubscriber)s).tryOnNext(j)) {
                    ++i;
                }
            }
            if (this.cancelled) {
                return;
            }
            // With demand used up, an empty queue still completes downstream at once instead of
            // waiting for more requests.
            if (g.isEmpty()) {
                ((ConditionalItemSubscriber)s).onComplete();
                worker.dispose();
                return;
            }
            final int value2 = super.get();
            if (n == value2) {
                this.emitted = i;
                if ((n = super.addAndGet(-n)) == 0) {
                    return;
                }
                continue;
            }
            else {
                n = value2;
            }
        }
    }
}
