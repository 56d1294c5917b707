/*
 * Thread that prepares its own Looper and exposes a Handler bound to it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class LooperThread extends Thread {
    public Handler handler;

    @Override
    public final void run() {
        Looper.prepare();
        // handler stays null until run() reaches this line, so it cannot be used before then.
        handler = new Handler();
        Looper.loop();
    }
}
