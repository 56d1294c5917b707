/*
 * Runnable that forwards a parameter map and a callback to the controller's current event
 * listener.
 */
package unnamed;

import java.util.Map;

public final class ControllerCallbackRunnable implements Runnable {
    public final com.ironsource.sdk.controller.g controller;
    public final Map params;
    public final com.ironsource.sdk.j.e callback;

    public ControllerCallbackRunnable(
            com.ironsource.sdk.controller.g controller,
            Map params,
            com.ironsource.sdk.j.e callback
    ) {
        this.controller = controller;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The listener is read when run() executes, not at construction; if it is null then, the
        // params and callback are dropped and the callback is never called.
        com.ironsource.sdk.controller.n sdkEventListener = controller.a_3;
        if (sdkEventListener != null) {
            sdkEventListener.a(this.params, this.callback);
        }
    }
}
