/*
 * Wraps a single deferred call: running it invokes a(1) on the held controller.
 */
package unnamed;

import com.ironsource.sdk.controller.A;

public final class ControllerRunnable2 implements Runnable {
    public final A controller;

    public ControllerRunnable2(A controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.a(1);
    }
}
