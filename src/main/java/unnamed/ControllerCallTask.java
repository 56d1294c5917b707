/*
 * Runnable that, when run, passes its stored key, data, parameters and callback to the
 * controller's inner object a_3 by calling its a method once.
 */
package unnamed;

public final class ControllerCallTask implements Runnable {
    public final com.ironsource.sdk.controller.g controller;
    public final String key;
    public final String data;
    public final com.ironsource.sdk.g.c params;
    public final com.ironsource.sdk.j.a.c callback;


    public ControllerCallTask(com.ironsource.sdk.controller.g controller, String key, String data,
            com.ironsource.sdk.g.c params, com.ironsource.sdk.j.a.c callback) {
        this.controller = controller;
        this.key = key;
        this.data = data;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        com.ironsource.sdk.controller.n innerController = this.controller.a_3;
        // If a_3 is null at run time, the call is dropped and the callback is never invoked.
        if (innerController != null) {
            com.ironsource.sdk.g.c requestParams = params;
            com.ironsource.sdk.j.a.c requestCallback = this.callback;
            innerController.a(key, data, requestParams, requestCallback);
        }
    }
}
