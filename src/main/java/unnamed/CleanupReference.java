/*
 * Weak reference that also carries a CleanupTarget, so code draining the ReferenceQueue after the
 * referent is cleared can still reach the target.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class CleanupReference extends WeakReference {
    public final CleanupTarget cleanup;

    public CleanupReference(CleanupTarget cleanup, Object referent, ReferenceQueue queue) {
        super(referent, queue);
        this.cleanup = cleanup;
    }
}
