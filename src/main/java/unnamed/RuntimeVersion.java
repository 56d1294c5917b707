/*
 * Represents the fixed version 1.8.10 as one comparable int so that versions can be ordered and
 * compared by equality. The constructor checks that each part fits 0..255. It then stores the
 * packed code 1×65536 + 8×256 + 10 = 67594.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class RuntimeVersion implements Comparable {
    public static final RuntimeVersion INSTANCE = new RuntimeVersion();
    public final int versionCode;

    public RuntimeVersion() {
        boolean z = 1 <= new IntRange(0, 255).getLast() && 8 <= new IntRange(0, 255).getLast() && 10 <= new IntRange(0, 255).getLast();
        if (!z) {
            throw new IllegalArgumentException("Version components are out of range: 1.8.10".toString());
        }
        this.versionCode = 67594;
    }

    @Override
    public final int compareTo(Object obj) {
        RuntimeVersion other = (RuntimeVersion) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Subtracting is enough here because packed codes stay below 2^24, so the difference
        // cannot overflow.
        return this.versionCode - other.versionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        RuntimeVersion other;
        if (this == obj) {
            return true;
        }
        if (obj instanceof RuntimeVersion) {
            other = (RuntimeVersion) obj;
        } else {
            other = null;
        }
        // Equality and hashCode both use versionCode alone, so they stay consistent with
        // compareTo.
        return other == null ? false : this.versionCode == other.versionCode;
    }

    @Override
    public final int hashCode() {
        return this.versionCode;
    }

    @Override
    public final String toString() {
        return "1.8.10";
    }
}
