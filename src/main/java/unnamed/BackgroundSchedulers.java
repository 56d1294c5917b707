package unnamed;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The background schedulers: io for network and disk work, computation for CPU-bound work.
 */
public final class BackgroundSchedulers {
    public static final Scheduler io = new Scheduler(Schedulers.io());
    public static final Scheduler computation =
            new Scheduler(Schedulers.computation());

    private BackgroundSchedulers() {
    }
}
