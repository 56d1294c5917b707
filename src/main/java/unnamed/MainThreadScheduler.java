/*
 * One Scheduler wrapping RxJava's Android main-thread scheduler is made when the class loads, and
 * every get call returns it.
 */
package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Delivers results on the Android main thread.
 */
public final class MainThreadScheduler {
    private static final Scheduler MAIN = new Scheduler(AndroidSchedulers.mainThread());

    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return MAIN;
    }
}
