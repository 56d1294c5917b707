/*
 * Captures an ad id, placement id, extras map and listener, and when run forwards them to the
 * handler currently held in controller.a_3. The call is dropped silently if that handler is null.
 */
package unnamed;

import java.util.Map;

public final class ControllerRunnable implements Runnable {
    public final String adId;
    public final com.ironsource.sdk.controller.g controller;
    public final com.ironsource.sdk.j.e listener;
    public final Map extras;
    public final String placementId;

    public ControllerRunnable(com.ironsource.sdk.controller.g controller,
                       String adId, String placementId,
                       Map extras,
                       com.ironsource.sdk.j.e listener) {
        this.controller = controller;
        this.adId = adId;
        this.placementId = placementId;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public final void run() {
        com.ironsource.sdk.controller.n handler = controller.a_3;
        if (handler != null) {
            // Argument order is ad id and then placement id, the same order as the constructor
            // takes them.
            handler.a(adId, placementId, extras, listener);
        }
    }
}
