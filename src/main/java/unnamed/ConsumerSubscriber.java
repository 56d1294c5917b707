/*
 * Wraps a ResultObserver whose success handler is the given listener and whose error handler logs
 * under the message-receive logger. subscribeTo attaches a Flowable, and dispose() stops delivery
 * through that same observer.
 */
package unnamed;

/**
 * Subscriber of a Flowable that hands each value to one callback; an error ends the stream and is
 * logged. After dispose() the callback is not called.
 */
public final class ConsumerSubscriber implements Disposable {
    private static final Logger2 logger = LoggerFactory.getLogger("POCKET.MSG.RCV");
    public final PurchaseListener2 onNext;
    private final ResultObserver observer;

    public ConsumerSubscriber(PurchaseListener2 onNext) {
        this.onNext = onNext;
        this.observer = new ResultObserver(onNext, error -> logger.logError("Stream failed", (Throwable) error));
    }

    void subscribeTo(io.reactivex.rxjava3.core.Flowable<?> source) {
        // Each element and the terminal error are forwarded to the observer's own handlers; the
        // returned subscription is stored as the observer's upstream so dispose can cut it.
        observer.setUpstream(source.subscribe(observer.onSuccess::accept, observer.onError::accept));
    }

    @Override
    public void dispose() {
        observer.dispose();
    }
}
