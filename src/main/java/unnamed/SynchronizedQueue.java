package unnamed;

public final class SynchronizedQueue extends BoundedPool {
    /**
     * poll and offer share this private lock, so their calls on the pool never overlap.
     */
    public final Object lock = new Object();

    public SynchronizedQueue(int i) {
        super(i, 1);
    }

    @Override
    public final Object poll() {
        Object item;
        synchronized (this.lock) {
            item = super.poll();
        }
        return item;
    }

    @Override
    public final boolean offer(Object obj) {
        boolean added;
        synchronized (this.lock) {
            added = super.offer(obj);
        }
        return added;
    }
}
