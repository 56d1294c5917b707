/*
 * Handler thread named "Picasso-Dispatcher", started at the platform's background priority value
 * of 10.
 */
package unnamed;

import android.os.HandlerThread;

public final class DispatcherThread extends HandlerThread {
    public DispatcherThread() {
        super("Picasso-Dispatcher", 10);
    }
}
