package unnamed;

import androidx.core.util.Pools;

public final class SynchronizedQueue extends Pools.SimplePool {
    /**
     * acquire and release share this private lock, so their calls on the pool never overlap.
     */
    public final Object lock = new Object();

    public SynchronizedQueue(int i) {
        super(i);
    }

    @Override
    public final Object acquire() {
        Object item;
        synchronized (this.lock) {
            item = super.acquire();
        }
        return item;
    }

    @Override
    public final boolean release(Object obj) {
        boolean added;
        synchronized (this.lock) {
            added = super.release(obj);
        }
        return added;
    }
}
