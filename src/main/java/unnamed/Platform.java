/*
 * Android hooks for the request layer: where callbacks run, and how a service method's declared
 * return type becomes a call wrapper. CURRENT is the one shared instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * Android: callbacks run on the main thread, and service methods return the reactive types.
 */
public class Platform {
    public static final Platform CURRENT = new Platform();

    public Executor defaultCallbackExecutor() {
        // Makes a new Handler on the main looper for each call; the executor posts every runnable
        // to the main thread's queue, so a runnable runs later and never inline.
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    /**
     * Service methods return Single or Completable; their observers choose the threads through
     * subscribeOn and observeOn, so the callback executor is not needed for them.
     */
    public CallAdapterFactory defaultCallAdapterFactory(Executor callbackExecutor) {
        return (returnType, call) -> {
            // The raw class is taken both from a generic type such as Single<Foo> and from a bare
            // class.
            Class<?> raw = returnType instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) returnType).getRawType() : (Class<?>) returnType;
            if (raw == Single.class) {
                // The call is not run here: fromCallable runs it on subscription, on whatever
                // scheduler subscribeOn picked.
                return new Single<>(io.reactivex.rxjava3.core.Single.fromCallable(call));
            }
            if (raw == Completable.class) {
                return new Completable(io.reactivex.rxjava3.core.Completable.fromCallable(call));
            }
            return null;
        };
    }

    static Type resultType(Type returnType) {
        // Example: Single<Foo> gives Foo, and a non-generic type such as Completable gives
        // Void.class.
        return returnType instanceof ParameterizedType
                ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Void.class;
    }
}
