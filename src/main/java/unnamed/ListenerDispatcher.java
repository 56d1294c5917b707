/*
 * Holds registered callbacks and an executor taken from settings.a, falling back to one shared
 * default when that is null. dispatch visits each callback and then runs the given event directly
 * on the calling thread, not on that executor.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ListenerDispatcher {
    public static final y7 DEFAULT_EXECUTOR = new y7();
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList<yg0>();
    public final Executor executor;
    public final im0 settings;
    public int count;
    public final ih0 connection;
    public List list;
    public List pending;

    public ListenerDispatcher(u40 connection, im0 settings) {
        this.pending = Collections.emptyList();
        this.connection = connection;
        this.settings = settings;
        Executor configuredExecutor = (Executor) settings.a;
        this.executor = (configuredExecutor != null) ? configuredExecutor : DEFAULT_EXECUTOR;
    }

    public final void dispatch(Runnable event) {
        // Iteration over a CopyOnWriteArrayList works on a snapshot, so callbacks added or removed
        // meanwhile do not throw. getClass raises NullPointerException for a callback whose a
        // field is null.
        for (yg0 callback : (CopyOnWriteArrayList<yg0>) callbacks) {
            callback.a.getClass();
        }
        if (event != null) {
            event.run();
        }
    }
}
