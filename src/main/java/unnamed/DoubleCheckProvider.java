/*
 * Memoizing provider that caches the first result of its delegate. A volatile read gives a
 * lock-free fast path, and a second check inside the lock keeps concurrent first calls from
 * storing twice. A private sentinel marks the not-yet-computed state, so a null result is cached
 * like any other. Once a value is stored the delegate reference is dropped.
 */
package unnamed;

public final class DoubleCheckProvider implements LazyProvider {
    public static final Object uninitialized = new Object();
    public volatile Object instance = uninitialized;
    public volatile LazyProvider delegate;

    public DoubleCheckProvider(LazyProvider delegate) { this.delegate = delegate; }

    /**
     * Returns an already memoizing provider as is rather than wrapping it a second time.
     */
    public static LazyProvider of(LazyProvider taskResultCallback) {
        return (taskResultCallback instanceof DoubleCheckProvider) ? (LazyProvider) taskResultCallback : new DoubleCheckProvider(taskResultCallback);
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = uninitialized;
        if (obj != obj2) {
            return obj;
        }
        synchronized (this) {
            Object obj3 = this.instance;
            if (obj3 == obj2) {
                obj3 = this.delegate.get();
                Object obj4 = this.instance;
                boolean z = true;

                // If the delegate re-entered this provider and a value was stored meanwhile, it
                // must be the same object as the new result; otherwise a circular dependency is
                // reported.
                if (obj4 == uninitialized) {
                    z = false;
                }
                if (z && obj4 != obj3) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj4 + " & " + obj3 + ". This is likely due to a circular dependency.");
                }
                this.instance = obj3;
                this.delegate = null;

                return this.instance;
            }
            return obj3;
        }

    }
}
