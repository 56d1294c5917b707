/*
 * Static one-line helpers with no state; each returns what its expression gives.
 */
package unnamed;

import java.util.Objects;

/**
 * Small helpers that many parts call: interpolation, message building, enum ordinals and hashes.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** The value a fraction of the way from start to end, counted from base (base is start). */
    public static float lerp(float end, float start, float fraction, float base) {
        // Example: end 10, start 2, fraction 0.5 and base 2 give 6. A base other than start shifts
        // the result by the same amount.
        return base + fraction * (end - start);
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    /**
     * The builder itself is appended to, so it holds the combined text after the call.
     */
    public static String concat(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static int ordinalOf(Enum<?> value) {
        return value.ordinal();
    }

    public static int hash(Object value) {
        return Objects.hashCode(value);
    }
}
