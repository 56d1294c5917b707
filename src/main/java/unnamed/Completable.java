/*
 * Thin wrapper around an RxJava 3 Completable: subscribeOn and observeOn return new wrappers
 * around the rescheduled streams, and subscribe feeds completion and errors into a ResultObserver.
 */
package unnamed;

/**
 * A call that ends with completion or an error and carries no value; hands on to RxJava. Its
 * observer's success callback gets null.
 */
public class Completable {
    public final io.reactivex.rxjava3.core.Completable rx;

    public Completable(io.reactivex.rxjava3.core.Completable rx) {
        this.rx = rx;
    }

    public Completable subscribeOn(Scheduler scheduler) {
        return new Completable(rx.subscribeOn(scheduler.rx));
    }

    public Completable observeOn(Scheduler scheduler) {
        return new Completable(rx.observeOn(scheduler.rx));
    }

    /** Runs onComplete on completion, or hands the error to onError. */
    public Disposable subscribe(TaskRunnable onComplete, PurchaseListener2 onError) {
        // onComplete is adapted into the observer's value callback, ignoring the null it receives.
        ResultObserver observer = new ResultObserver(value -> onComplete.run(), onError);
        subscribe(observer);
        return observer;
    }

    public void subscribe(ResultObserver observer) {
        // The RxJava subscription is handed to the observer as its upstream; completion becomes
        // onSuccess with null.
        observer.setUpstream(rx.subscribe(() -> observer.onSuccess.accept(null), observer.onError::accept));
    }
}
