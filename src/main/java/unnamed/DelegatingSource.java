/*
 * Forwards close, read and timeout to a wrapped ByteSource, so subclasses override only the calls
 * they change; read and close remain overridable, while timeout and toString are final.
 */
package unnamed;

import java.io.IOException;

public abstract class DelegatingSource implements ByteSource {
    public final ByteSource delegate;

    public DelegatingSource(ByteSource delegate) {
        super();
        // A null delegate fails at construction instead of on the first forwarded call.
        if(delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }

        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        return this.delegate.read(sink, byteCount);
    }

    @Override
    public final IoTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        // For example, a subclass Foo wrapping a source whose toString is "S" prints "Foo(S)".
        return this.getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }
}
