/*
 * Wraps another TimeoutBase and passes every overridden call straight to delegate, returning its
 * result unchanged. The chaining methods a, b, d and g therefore return what the delegate returns,
 * not this wrapper.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends TimeoutBase
{
    /**
     * The field is public and not final, so the target can be swapped after construction; the
     * constructor is the only place null is rejected.
     */
    public TimeoutBase delegate;
    
    public ForwardingTimeout(final TimeoutBase delegate) {
        if (delegate != null) {
            this.delegate = delegate;
            return;
        }
        throw new IllegalArgumentException("delegate == null");
    }
    
    @Override
    public final TimeoutBase a() {
        return this.delegate.a();
    }
    
    @Override
    public final TimeoutBase b() {
        return this.delegate.b();
    }
    
    @Override
    public final long c() {
        return this.delegate.c();
    }
    
    @Override
    public final TimeoutBase d(final long n) {
        return this.delegate.d(n);
    }
    
    @Override
    public final boolean e() {
        return this.delegate.e();
    }
    
    @Override
    public final void f() throws InterruptedIOException {
        this.delegate.f();
    }
    
    @Override
    public final TimeoutBase g(final long n, final TimeUnit timeUnit) {
        return this.delegate.g(n, timeUnit);
    }
    
    @Override
    public final long h() {
        return this.delegate.h();
    }
}
