package unnamed;

import com.ironsource.sdk.controller.A;
import com.ironsource.sdk.controller.C;

import org.json.JSONObject;

/**
 * Adapts the C callback interface by passing each event and its payload on to the wrapped A.
 */
public final class ControllerBridge implements C {
    public final A controller;

    public ControllerBridge(A controller) {
        this.controller = controller;
    }

    // Formats the event together with its JSON payload and hands it to the controller.
    @Override
    public final void a(String event, JSONObject data) {
        // The payload is turned into text with toString, so a null data object throws before the
        // controller is called.
        final String formattedEvent = A.b(event, data.toString());
        controller.b(formattedEvent);
    }
}
