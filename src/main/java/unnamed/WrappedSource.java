/*
 * Forwards a() and c() to the wrapped delegate but answers b() with its own lm0, so only that part
 * of the delegate's behaviour is replaced.
 */
package unnamed;

public final class WrappedSource extends y61 {
    public final y61 delegate;
    public final lm0 timeout;

    public WrappedSource(y61 delegate, lm0 timeout) {
        this.delegate = delegate;
        this.timeout = timeout;
    }

    @Override
    public final long a() {
        return delegate.a();
    }

    @Override
    public final lm0 b() {
        return timeout;
    }

    @Override
    public final void c(bh sink) {
        delegate.c(sink);
    }
}
