/*
 * Runs as a task that builds an object through the static factory on
 * com.ironsource.sdk.controller.g, passing every captured constructor argument through unchanged.
 * The result is stored in the controller's a_3 field, and then g() is called on it. The
 * constructor only captures values, so all work happens when run() executes on whatever thread or
 * executor receives the task.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Task that prepares the SDK controller
 */
public final class ControllerInitTask implements Runnable {

    public final com.ironsource.sdk.service.d service;
    public final com.ironsource.sdk.controller.c controllerListener;
    public final int mode;
    public final com.ironsource.sdk.controller.g controller;
    public final Context context;
    public final com.ironsource.sdk.k.d dataListener;
    public final String payload;
    public final com.ironsource.sdk.controller.j loader;

    public ControllerInitTask(com.ironsource.sdk.controller.g controller,
                       Context context,
                       com.ironsource.sdk.controller.c controllerListener,
                       com.ironsource.sdk.service.d service,
                       com.ironsource.sdk.controller.j loader,
                       int mode,
                       com.ironsource.sdk.k.d dataListener,
                       String payload) {
        this.controller = controller;
        this.context = context;
        this.controllerListener = controllerListener;
        this.service = service;
        this.loader = loader;
        this.mode = mode;
        this.dataListener = dataListener;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            // The result is assigned before g() is called, so the field is already set for any
            // code reached through that call.
            controller.a_3 = com.ironsource.sdk.controller.g.a(controller, context, controllerListener, service, loader,
                    mode, dataListener, payload);
            controller.a_3.g();
        } catch (Exception e) {
            // Any Exception from the factory or from g() is caught here and not propagated out of
            // run(). Its full stack trace text from Log.getStackTraceString is passed to
            // controller.d. Errors are not caught.
            controller.d(Log.getStackTraceString(e));
        }
    }
}
