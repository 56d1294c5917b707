/*
 * Hands each Downstream to a CacheSubscriber source under a ReentrantLock while counting
 * dispatches. The first dispatch starts a replay on the source with a ConnectCallback. It releases
 * the lock afterwards only if the replaying flag is still true; otherwise it returns with the lock
 * held. Later dispatches snapshot latestValue and build a disposable action and a
 * ConnectionObserver around it. They attach that observer to the downstream, subscribe it to the
 * source and then always release the lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedDispatcher extends BaseDispatcher {

    /**
     * Read once per later dispatch; volatile, so a value written on another thread is seen by the
     * next dispatch.
     */
    public volatile DisposableGroup latestValue = new DisposableGroup(0);

    /**
     * Incremented on every dispatch and never decremented here, so only the first call ever takes
     * the replay branch.
     */
    public final AtomicInteger pendingCount = new AtomicInteger();

    public final ReentrantLock dispatchLock = new ReentrantLock();

    public final CacheSubscriber source;

    public LockedDispatcher(CacheSubscriber source) {
        super(source);
        this.source = source;
    }

    @Override
    public final void dispatch(Downstream s) {
        // Serializes dispatches: a later caller blocks until an earlier one has released the lock.
        dispatchLock.lock();
        if (pendingCount.incrementAndGet() == 1) {

            final AtomicBoolean replaying = new AtomicBoolean(true);
            try {
                // the lock stays held while the first subscriber is being connected
                source.replay(new ConnectCallback(this, s, replaying));
            } finally {
                if (replaying.get()) {
                    dispatchLock.unlock();
                }
            }
        } else {
            try {
                // One snapshot is shared by the dispose action and the observer, so both refer to
                // the same group even if the field changes meanwhile.
                final DisposableGroup state = latestValue;
                final DispatchAction dispose = new DispatchAction(19, this, state);
                final ActionDisposable unwrap = new ActionDisposable(dispose);
                final ConnectionObserver observer = new ConnectionObserver(this, s, state, unwrap);
                // The observer is attached to the downstream before it subscribes to the source,
                // so the downstream holds it before the source can deliver anything.
                s.attach(observer);
                source.subscribe(observer);
            } finally {
                dispatchLock.unlock();
            }
        }
    }
}
