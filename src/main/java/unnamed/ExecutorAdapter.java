/*
 * Executor whose constructor picks one of two modes. Mode 0 wraps each runnable in xo and hands it
 * to a supplied ExecutorService, and mode 1 posts it unwrapped to a Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorAdapter implements Executor {
    public final int mode;
    public final Object target;

    public ExecutorAdapter(ExecutorService target) {
        this.mode = 0;
        this.target = target;
    }

    public ExecutorAdapter() {
        this.mode = 1;
        this.target = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable event) {
        switch (mode) {
            case 1:
                ((Handler) target).post(event);
                break;
            default:
                ((Executor) target).execute(new xo(event, 13));
                break;
        }
    }
}
