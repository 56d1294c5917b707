/*
 * Lets a caller block until the upstream signals once. A value, an error and completion each count
 * down the latch of one. A first value is stored and cancels the upstream, while an error is kept
 * only if no value arrived.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingObserver extends CountDownLatch implements DownstreamObserver, Disposable {

    public Object value;

    public Throwable error;

    public Disposable upstream;

    public volatile boolean done;

    public BlockingObserver() {
        super(1);
    }

    @Override
    public final void onSuccess(Object value) {
        if (this.value == null) {
            this.value = value;
            this.upstream.cancel();
            this.countDown();
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (this.value == null) {
            this.error = error;
        }
        this.countDown();
    }

    @Override
    public final void onComplete() {
        this.countDown();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.upstream = disposable;
        // A cancel made before subscription is applied as soon as the upstream arrives; onSuccess
        // relies on upstream being set here first.
        if (this.done) {
            disposable.cancel();
        }
    }

    @Override
    public final void cancel() {
        this.done = true;
        Disposable current = this.upstream;
        if (current != null) {
            current.cancel();
        }
    }
}
