/*
 * Adapts ControllerEventListener callbacks onto the A controller, passing each event's string,
 * type and data unchanged to its f method.
 */
package unnamed;

import com.ironsource.sdk.controller.A;

public final class ControllerEventForwarder implements ControllerEventListener {
    public final A controller;

    public ControllerEventForwarder(A controller) {
        this.controller = controller;
    }

    @Override
    public final void onControllerEvent(String str, com.ironsource.sdk.g.d.e type, com.ironsource.sdk.g.c data) {
        int i = A.s0;
        this.controller.f(str, type, data);
    }
}
