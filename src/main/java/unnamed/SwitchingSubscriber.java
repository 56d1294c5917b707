/*
 * Relays onSubscribe, onComplete and onError to a wrapped target, choosing the cast by kind, while
 * onNext values are dropped in both modes. The target receives this object rather than the
 * upstream handle, so a dispose from the target comes back here and is forwarded to the stored
 * subscription.
 */
package unnamed;

public final class SwitchingSubscriber implements DownstreamObserver, DisposableHandle {
    // 0: target is a DownstreamObserver, otherwise a CompletionObserver
    public final int kind;
    public final Object target;
    public DisposableHandle subscription;

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                ((DownstreamObserver) target).onComplete();
                return;
            default:
                ((CompletionObserver) target).onComplete();
                return;
        }
    }

    @Override
    public final void onSubscribe(DisposableHandle disposable) {
        switch (kind) {
            case 0:
                // The handle is stored before the target is called because the target may dispose
                // during onSubscribe, and dispose reads subscription.
                subscription = disposable;
                ((DownstreamObserver) target).onSubscribe(this);
                return;
            default:
                subscription = disposable;
                ((CompletionObserver) target).onSubscribe(this);
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (kind) {
            case 0:
                // Items are ignored in both modes; only the subscription and the terminal signals
                // are passed on.
                return;
            default:
                return;
        }
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                // Both kinds dispose the same way and require onSubscribe to have run first, since
                // subscription is null until then.
                subscription.dispose();
                return;
            default:
                subscription.dispose();
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (kind) {
            case 0:
                ((DownstreamObserver) target).onError(th);
                return;
            default:
                ((CompletionObserver) target).onError(th);
                return;
        }
    }

    /**
     * The kind value picks the cast applied to target, so it must match the target's actual type
     * or each callback throws ClassCastException.
     */
    public SwitchingSubscriber(Object obj, int p0) {
        this.kind = p0;
        this.target = obj;
    }
}
