/*
 * Orders lifecycle states from DESTROYED up to RESUMED; isAtLeast compares by that declaration
 * order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    public final boolean isAtLeast(LifecycleState lifecycleState) {
        Intrinsics.checkNotNull(lifecycleState, "state");
        // E.g. STARTED.isAtLeast(CREATED) is true because ordinal 3 ≥ 2; reordering the constants
        // changes every result.
        return compareTo(lifecycleState) >= 0;
    }
}
