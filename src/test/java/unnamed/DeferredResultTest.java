/*
 * Runs a DeferredResult through a background scheduler and the main-thread scheduler. It records
 * the value or error, the thread that ran the callable and the thread that delivered the result.
 * run subscribes with a ResultObserver, then idles the main looper in 10 ms steps until either
 * callback fires, at most 500 times. The idling is needed because delivery is queued on the main
 * looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A result built from a callable, run as LoaderActivity runs its config load. */
@RunWith(RobolectricTestRunner.class)
public class DeferredResultTest {
    /**
     * Both start null; the run loop stops as soon as either is set.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<Object> error = new AtomicReference<>();
    private final AtomicReference<Thread> worker = new AtomicReference<>();
    private final AtomicReference<Thread> delivery = new AtomicReference<>();

    private void run(DeferredResult<String> deferred) throws InterruptedException {
        // subscribeOn takes the callable off the calling thread and observeOn brings the callbacks
        // back to the main looper, which is only drained when run idles it.
        deferred.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(value -> {
                    delivery.set(Thread.currentThread());
                    result.set(value);
                }, error::set));
        for (int i = 0; i < 500 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void callableRunsInTheBackgroundAndItsValueComesBackOnTheMainThread() throws Exception {
        DeferredResult<String> deferred = new DeferredResult<>(() -> {
            worker.set(Thread.currentThread());
            return "config";
        });
        // Nothing runs at construction; the callable waits for the subscription.
        assertNull(worker.get());
        run(deferred);
        assertEquals("config", result.get());
        // The callable ran on a thread other than the main one, while the value arrived on the
        // main thread.
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        assertSame(Looper.getMainLooper().getThread(), delivery.get());
    }

    @Test
    public void callableExceptionReachesTheErrorCallback() throws Exception {
        IllegalStateException failure = new IllegalStateException("no server");
        run(new DeferredResult<>(() -> {
            // The thrown exception itself, not a wrapper, must reach the error callback, and no
            // value is delivered.
            throw failure;
        }));
        assertSame(failure, error.get());
        assertNull(result.get());
    }
}
