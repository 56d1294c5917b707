/*
 * Captures an ad id, action, parameter map and listener, and when run passes them unchanged to
 * method a of the owner's a_3 field.
 */
package unnamed;

import java.util.Map;

public final class ControllerInvokeRunnable implements Runnable {

    public final com.ironsource.sdk.d.b owner;
    public final String adId;
    public final String action;
    public final Map params;
    public final com.ironsource.sdk.j.e listener;

    public ControllerInvokeRunnable(final com.ironsource.sdk.d.b owner, final String adId, final String action, final Map params, final com.ironsource.sdk.j.e listener) {
        this.owner = owner;
        this.adId = adId;
        this.action = action;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // a_3 is read at run time, not at construction, so whatever it holds then receives the
        // call.
        this.owner.a_3.a(this.adId, this.action, this.params, this.listener);
    }
}
