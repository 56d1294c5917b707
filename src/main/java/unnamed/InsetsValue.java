/*
 * Immutable value holding four inset edges that converts to the platform Insets and compares by
 * value. The of factory returns the shared EMPTY instance whenever all four edges are zero, so
 * zero insets never allocate. equals and hashCode both use all four fields, so equal values always
 * hash alike.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsValue {
    public static final InsetsValue EMPTY = new InsetsValue(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public InsetsValue(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsValue of(int left, int top, int right, int bottom) {
        // Example: of(0, 0, 0, 0) returns EMPTY, while of(0, 24, 0, 0) builds a new instance.
        return left != 0 || top != 0 || right != 0 || bottom != 0 ? new InsetsValue(left, top, right, bottom) : EMPTY;
    }

    public final Insets toInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            return true;
        } else {
            boolean result;
            // Exact class comparison, so only another InsetsValue can be equal.
            if (other != null && this.getClass() == other.getClass()) {
                InsetsValue insets = (InsetsValue)other;
                if (this.bottom != insets.bottom) {
                    result = false;
                } else if (this.left != insets.left) {
                    result = false;
                } else if (this.right != insets.right) {
                    result = false;
                } else if (this.top != insets.top) {
                    result = false;
                } else {
                    result = equal;
                }
            } else {
                result = false;
            }

            equal = result;
            return equal;
        }
    }

    @Override
    public final int hashCode() {
        // Hash with multiplier 31 in left, top, right, bottom order; for example (1, 2, 3, 4)
        // gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Insets{left=");
        builder.append(this.left);
        builder.append(", top=");
        builder.append(this.top);
        builder.append(", right=");
        builder.append(this.right);
        builder.append(", bottom=");
        builder.append(this.bottom);
        builder.append('}');
        return builder.toString();
    }
}
