/*
 * Walks the listener list in the manager's f field and calls a() on each element, in list order.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenersNotifyTask implements Runnable {
    public final com.ironsource.lifecycle.d manager;

    public ListenersNotifyTask(com.ironsource.lifecycle.d manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The CopyOnWriteArrayList iterator walks a snapshot, so elements added or removed during
        // the calls neither throw ConcurrentModificationException nor change this pass.
        Iterator it = ((CopyOnWriteArrayList) this.manager.f).iterator();
        while (it.hasNext()) {
            ((com.ironsource.lifecycle.c) it.next()).a();
        }
    }
}
