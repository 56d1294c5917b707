/*
 * Disposable that holds the two callbacks for one reactive call. It also holds the upstream
 * subscription, so the call can be cancelled whether dispose comes before or after the
 * subscription arrives.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer of a Single or Completable built from a success and an error callback. After dispose()
 * neither callback is called.
 */
public final class ResultObserver implements Disposable {
    public final PurchaseListener2 onSuccess;
    public final PurchaseListener2 onError;
    private final AtomicReference<io.reactivex.rxjava3.disposables.Disposable> upstream =
            new AtomicReference<>();
    private volatile boolean disposed;

    public ResultObserver(PurchaseListener2 onSuccess, PurchaseListener2 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * The upstream is stored before disposed is read. A dispose() that raced ahead is still
     * applied, since either this line or dispose() sees both values.
     */
    void setUpstream(io.reactivex.rxjava3.disposables.Disposable d) {
        upstream.set(d);
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void dispose() {
        // The flag is set first, so a setUpstream that arrives later disposes its subscription at
        // once.
        disposed = true;
        io.reactivex.rxjava3.disposables.Disposable d = upstream.get();
        if (d != null) {
            d.dispose();
        }
    }
}
