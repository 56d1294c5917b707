/*
 * Runnable that defers one call: run hands the stored map and the target's b_3 to a_3.a.
 */
package unnamed;

import java.util.Map;

public final class DispatchEventsRunnable implements Runnable {
    public final com.ironsource.sdk.d.b target;
    public final Map params;

    public DispatchEventsRunnable(com.ironsource.sdk.d.b target, Map map) {
        this.target = target;
        this.params = map;
    }

    @Override
    public final void run() {
        this.target.a_3.a(this.params, this.target.b_3);
    }
}
