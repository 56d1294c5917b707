/*
 * A Runnable that passes data, extras and listener to the controller held in the manager's a_3
 * field, or does nothing if that field is null when it runs.
 */
package unnamed;

import java.util.Map;

public final class ControllerCallbackTask implements Runnable {

    public final com.ironsource.sdk.controller.g controllerManager;
    public final com.ironsource.sdk.g.c data;
    public final Map extras;
    public final com.ironsource.sdk.j.a.b listener;

    public ControllerCallbackTask(com.ironsource.sdk.controller.g controllerManager, com.ironsource.sdk.g.c data, Map extras, com.ironsource.sdk.j.a.b listener) {
        this.controllerManager = controllerManager;
        this.data = data;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public final void run() {
        com.ironsource.sdk.controller.g manager = this.controllerManager;
        // Read at run time, so whatever controller is current then receives the call.
        com.ironsource.sdk.controller.n controller = manager.a_3;
        // With no controller, the call is skipped, and so is any callback it would make to
        // listener.
        if (controller != null) {
            controller.a(this.data, this.extras, this.listener);
        }
    }
}
