/*
 * Observer for a completion-only source that keeps the source's disposable in its own atomic slot
 * so dispose() can cancel it; either terminal signal overwrites the slot with the DISPOSED marker,
 * and errors also go to the global reporter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposableHolder extends AtomicReference implements CompletionObserver, DisposableResource {
    @Override
    public final void onComplete() {
        lazySet(DisposalHelper.DISPOSED);
    }

    @Override
    public final void onSubscribe(DisposableResource d) {
        // Registers the upstream disposable through DisposalHelper.setOnce, using this holder as
        // the slot that dispose() later acts on.
        DisposalHelper.setOnce(this, d);
    }

    @Override
    public final void dispose() {
        DisposalHelper.dispose(this);
    }

    @Override
    public final void onError(Throwable throwable) {
        lazySet(DisposalHelper.DISPOSED);
        // No error handler was supplied, so the error is passed to the global handler
        DiffCallback2.reportError(new UnhandledErrorException(throwable));
    }
}
