/*
 * Adapts RxJava's Single.fromCallable to the app's Single type: nothing runs when the object is
 * built, and each subscription calls the callable again.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * A single built from a callable: the callable runs when the result is subscribed to, on the
 * scheduler given to subscribeOn; its value or its exception is the result.
 */
public class DeferredResult<T> extends Single<T> {
    public DeferredResult(Callable<T> callable) {
        super(io.reactivex.rxjava3.core.Single.fromCallable(callable));
    }
}
