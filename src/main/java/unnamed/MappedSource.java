/*
 * Observable that, on each subscription, applies the mapper to a stored value to get the source to
 * subscribe to. A Callable result is evaluated at once: a null value completes, a non-null one is
 * emitted through a scalar disposable, and a throw goes to onError. Any other result is subscribed
 * to with the same observer.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class MappedSource extends Observable
{
    public final Object value;
    public final Transformer mapper;

    public MappedSource (SourceMapper mapper, Object value) {
        this.value = value; this.mapper = mapper; }

    @Override
    public final void subscribeActual (DownstreamObserver observer)
    {
        final EmptyDisposable INSTANCE = EmptyDisposable.INSTANCE;
        final Object value = this.value;
        final Transformer func = this.mapper;

        ObservableSource observableSource;
        try {
           final Object apply = func.apply(value);
           ThemeUtils.checkNotNull(apply, "The mapper returned a null ObservableSource");
           observableSource = (ObservableSource) apply;
        } catch (Throwable th2) {
           // Anything thrown by the mapper, the not-null check or the cast is delivered after an
           // empty onSubscribe, so the observer still sees onSubscribe first.
           observer.onSubscribe(INSTANCE);
           observer.onError(th2);
           return;
        }

        if (observableSource instanceof Callable) {
            Object call;
            try {
                call = ((Callable) observableSource).call();
            } catch (Throwable th) {
               DiffCallback.reportError(th);
               observer.onSubscribe(INSTANCE);
               observer.onError(th);
               return;
            }
            if (call == null) {
                observer.onSubscribe(INSTANCE);
                observer.onComplete();
                return;
            }
            ScalarDisposable disp = new ScalarDisposable(observer, call);
            observer.onSubscribe(disp);
            disp.run();
        } else {
            ((Observable) observableSource).subscribe(observer);
        }
    }
}
