/*
 * Wraps an RxJava Single so callers chain scheduling and subscription through this type.
 * subscribeOn and observeOn each return a new wrapper and leave this one unchanged.
 */
package unnamed;

/**
 * A call that ends with one value or an error, as the services return it; hands on to RxJava.
 */
public class Single<T> {
    public final io.reactivex.rxjava3.core.Single<T> rx;

    public Single(io.reactivex.rxjava3.core.Single<T> rx) {
        this.rx = rx;
    }

    public Single<T> subscribeOn(Scheduler scheduler) {
        return new Single<>(rx.subscribeOn(scheduler.rx));
    }

    public Single<T> observeOn(Scheduler scheduler) {
        return new Single<>(rx.observeOn(scheduler.rx));
    }

    /**
     * Waits on the calling thread for the value; an error is thrown.
     */
    public T blockingGet() {
        return rx.blockingGet();
    }

    public void subscribe(ResultObserver observer) {
        // The Disposable goes to the observer through setUpstream, the value to its onSuccess
        // listener and the Throwable to its onError listener.
        observer.setUpstream(rx.subscribe(observer.onSuccess::accept, observer.onError::accept));
    }

    public void subscribe(PurchaseListener2 onSuccess, PurchaseListener2 onError) {
        subscribe(new ResultObserver(onSuccess, onError));
    }
}
