/*
 * Holds three boolean flags, a callback list created on first use, and an executor that every
 * instance shares through one static cached thread pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundTaskManager {
    /**
     * Created once, when the class loads; a cached pool makes threads on demand and reuses idle
     * ones.
     */
    public static final ExecutorService threadPool;
    public boolean active;
    public final ExecutorService executor;
    public boolean loading;
    public ArrayList listeners;
    public boolean enabled;

    static {
        threadPool = Executors.newCachedThreadPool();
    }

    public BackgroundTaskManager() {
        super();
        this.active = true;
        this.enabled = true;
        this.executor = BackgroundTaskManager.threadPool;
    }

    public final void addCallback(SubscriberLookup callback) {
        // listeners stays null until the first addCallback, and duplicate callbacks are kept.
        if(this.listeners == null) {
            this.listeners = new ArrayList();
        }

        this.listeners.add(callback);
    }
}
