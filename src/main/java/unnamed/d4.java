/*
 * Each call wraps one of RxJava's shared scheduler instances in a new Scheduler object. Two d4 of
 * the same kind therefore give different wrappers around the same scheduler.
 */
package unnamed;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * Makes one of the standard schedulers, chosen by kind: 2 computation, 3 io, 4 a new thread per
 * job, 5 a single shared thread.
 */
public final class d4 implements Callable<Scheduler> {
    public final int kind;

    public d4(int kind) {
        this.kind = kind;
    }

    @Override
    public Scheduler call() {
        switch (kind) {
            case 2:
                return new Scheduler(Schedulers.computation());
            case 3:
                return new Scheduler(Schedulers.io());
            case 4:
                return new Scheduler(Schedulers.newThread());
            case 5:
                return new Scheduler(Schedulers.single());
            default:
                // Kinds 0 and 1, and any value outside 2 to 5, fail here when call runs, not at
                // construction.
                throw new IllegalArgumentException("No scheduler of kind " + kind);
        }
    }
}
