/*
 * Constant holder that cannot be instantiated; EMPTY_ARRAY is a shared zero-length array and GMT
 * is the GMT time zone.
 */
package unnamed;

import java.util.TimeZone;

/**
 * Shared constants of the HTTP and image code.
 */
public final class IoUtils {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    private IoUtils() {
    }
}
