/*
 * Base class for reporters that pass an event and its parameters to the tracker given at
 * construction, stamping each call with the current wall-clock time in milliseconds.
 */
package unnamed;

import java.util.HashMap;

public abstract class AdEventReporter {
    public final com.ironsource.mediationsdk.adunit.b.d tracker;

    public AdEventReporter(com.ironsource.mediationsdk.adunit.b.d tracker) {
        this.tracker = tracker;
    }

    public final void report(com.ironsource.mediationsdk.adunit.b.b event, HashMap params) {
        this.tracker.a(event, params, System.currentTimeMillis());
    }
}
