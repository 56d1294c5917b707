/*
 * Wraps a server request together with a callback executor. Cancelling, checking cancellation and
 * executing all forward to the delegate, so this wrapper holds no request state of its own.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ExecutorCall implements ServerRequest {
    public final Executor callbackExecutor;
    public final ServerRequest delegate;

    public ExecutorCall(Executor callbackExecutor, ServerRequest delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final Object clone() {
        // Cloning goes through duplicate(), so a clone is also a wrapper.
        return duplicate();
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public final ServerResponse execute() throws IOException {
        return this.delegate.execute();
    }

    @Override
    public final ServerRequest duplicate() {
        // The copy keeps the same executor but wraps a fresh duplicate of the delegate, so it can
        // be executed on its own.
        return new ExecutorCall(this.callbackExecutor, this.delegate.duplicate());
    }
}
