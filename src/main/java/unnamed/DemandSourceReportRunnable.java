/*
 * Runnable that, when run, reads the demandSourceName entry from the map and passes it, with the
 * controller's b field, to the listener's d method.
 */
package unnamed;

import java.util.Map;

public final class DemandSourceReportRunnable implements Runnable {

    public final com.ironsource.sdk.controller.s controller;
    public final com.ironsource.sdk.j.a.b listener;
    public final Map params;

    public DemandSourceReportRunnable(com.ironsource.sdk.controller.s sVar, com.ironsource.sdk.j.a.b bVar, Map map) {
        controller = sVar;
        listener = bVar;
        params = map;
    }

    @Override
    public final void run() {
        // A missing key gives null, which is passed on as it is; a value that is not a String
        // throws ClassCastException.
        final String str = (String)params.get("demandSourceName");
        listener.d(str, controller.b);
    }
}
