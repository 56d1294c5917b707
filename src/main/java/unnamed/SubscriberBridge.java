/*
 * Adapts a stream observer to a Subscriber. On subscribe it keeps the upstream disposable and
 * hands itself to the subscriber as the subscription. Items, completion and errors pass straight
 * through.
 */
package unnamed;

public final class SubscriberBridge implements StreamObserver, Subscription {
    public final Subscriber actual;
    public Disposable upstream;

    public SubscriberBridge(Subscriber subscriber) {
        this.actual = subscriber;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.upstream = disposable;
        this.actual.onSubscribe(this);
    }

    @Override
    public final void request(long count) {
    }

    @Override
    public final void onNext(Object obj) {
        this.actual.onNext(obj);
    }

    @Override
    public final void cancel() {
        this.upstream.dispose();
    }

    @Override
    public final void onComplete() {
        this.actual.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        this.actual.onError(th);
    }
}
