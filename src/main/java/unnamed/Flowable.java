/*
 * Thin wrapper around an RxJava Flowable. subscribeOn and observeOn return a new wrapper around
 * the derived stream and leave this one as it was, and subscribe hands the raw stream to a
 * ConsumerSubscriber.
 */
package unnamed;

/**
 * A stream of values, such as a topic's messages or a websocket's lifecycle; hands on to RxJava.
 */
public final class Flowable {
    public final io.reactivex.rxjava3.core.Flowable<?> rx;

    public Flowable(io.reactivex.rxjava3.core.Flowable<?> rx) {
        this.rx = rx;
    }

    public Flowable subscribeOn(Scheduler scheduler) {
        return new Flowable(rx.subscribeOn(scheduler.rx));
    }

    public Flowable observeOn(Scheduler scheduler) {
        return new Flowable(rx.observeOn(scheduler.rx));
    }

    public void subscribe(ConsumerSubscriber subscriber) {
        subscriber.subscribeTo(rx);
    }
}
