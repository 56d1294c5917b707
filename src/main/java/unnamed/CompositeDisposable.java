/*
 * Thread-safe group of Disposables guarded by its own monitor; clear() empties it and keeps it
 * open, while dispose() also closes it for good.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A group of running calls that a screen stops together. What is added after dispose() is
 * disposed at once.
 */
public final class CompositeDisposable implements Disposable {
    private final ArrayList<Disposable> items = new ArrayList<>();
    private boolean disposed;

    public void add(Disposable d) {
        synchronized (this) {
            if (!disposed) {
                items.add(d);
                return;
            }
        }
        // Disposed outside the lock, so a dispose callback never runs while the monitor is held.
        d.dispose();
    }

    /** Disposes what the group holds; the group stays usable. */
    public void clear() {
        ArrayList<Disposable> held;
        synchronized (this) {
            // Copying under the lock and disposing outside keeps the lock short; items added
            // meanwhile stay for the next clear.
            held = new ArrayList<>(items);
            items.clear();
        }
        for (Disposable d : held) {
            d.dispose();
        }
    }

    @Override
    public void dispose() {
        synchronized (this) {
            // Set before clear(), so an add racing with dispose is either cleared here or disposed
            // at once.
            disposed = true;
        }
        clear();
    }

    public void addAll(Disposable... ds) {
        for (Disposable d : ds) {
            add(d);
        }
    }
}
