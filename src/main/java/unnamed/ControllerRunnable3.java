/*
 * Runnable whose run calls a(1) on the controller given at construction.
 */
package unnamed;

import com.ironsource.sdk.controller.A;

public final class ControllerRunnable3 implements Runnable {
    public final A controller;

    public ControllerRunnable3(A controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.a(1);
    }
}
