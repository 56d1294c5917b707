package unnamed;

/**
 * Where the work of a Single or Completable runs, or where its result is delivered; hands on to
 * the RxJava scheduler it wraps.
 */
public final class Scheduler {
    public final io.reactivex.rxjava3.core.Scheduler rx;

    public Scheduler(io.reactivex.rxjava3.core.Scheduler rx) {
        this.rx = rx;
    }
}
