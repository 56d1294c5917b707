/*
 * Wraps an RxJava scheduler in a holder type; init runs a factory and turns a null result or a
 * checked exception into an unchecked one.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Where the work of a Single or Completable runs, or where its result is delivered; hands on to
 * the RxJava scheduler it wraps.
 */
public final class Scheduler {
    public final io.reactivex.rxjava3.core.Scheduler rx;

    public Scheduler(io.reactivex.rxjava3.core.Scheduler rx) {
        this.rx = rx;
    }

    /**
     * Makes a scheduler at class set-up; a task that gives none is an error.
     */
    public static Scheduler init(Callable<Scheduler> task) {
        try {
            Scheduler scheduler = task.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable result can't be null");
            }
            return scheduler;
        } catch (Exception e) {
            // RuntimeExceptions, including the null check's own, pass through unchanged; a checked
            // exception from call is wrapped, so init declares none.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }
}
