/*
 * Carries out the atomic operations overridden from DiffCallback on FutureState and WaiterNode
 * objects through five AtomicReferenceFieldUpdaters. The caller passes them in the order thread,
 * next node, tail, state, value. Writes of a waiter's thread and next link are lazy. Tail, state
 * and value changes are compare-and-set loops that report whether this call made the change.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterQueueState extends DiffCallback {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextNodeUpdater;
    public final AtomicReferenceFieldUpdater tailUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public FieldUpdaterQueueState(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        super(null);
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextNodeUpdater = atomicReferenceFieldUpdater2;
        this.tailUpdater = atomicReferenceFieldUpdater3;
        this.stateUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final void lazySetNext(WaiterNode node, WaiterNode next) {
        // lazySet gives an ordered write that other threads see eventually, without the full fence
        // of a volatile write.
        this.nextNodeUpdater.lazySet(node, next);
    }

    @Override
    public final void lazySetThread(WaiterNode node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casState(FutureState future, ListenerNode expected) {
        // casState takes no update argument: on success it always swaps expected for
        // ListenerNode.REMOVED.
        ListenerNode removed = ListenerNode.REMOVED;
        // The loop retries only while the field still holds expected by reference. It returns
        // false as soon as another thread has stored something else, and true once this call's
        // swap lands.
        while (!this.stateUpdater.compareAndSet(future, expected, removed)) {
            if (this.stateUpdater.get(future) != expected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casValue(FutureState future, Object expected, Object update) {
        // Same loop as casState, but storing the caller's update.
        while (!this.valueUpdater.compareAndSet(future, expected, update)) {
            if (this.valueUpdater.get(future) != expected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casTail(FutureState future, WaiterNode expected, WaiterNode update) {
        while (!this.tailUpdater.compareAndSet(future, expected, update)) {
            if (this.tailUpdater.get(future) != expected) {
                return false;
            }
        }
        return true;
    }
}
