/*
 * Immutable pair; the timestamp is whatever the creator passes, and nothing here reads a clock.
 */
package unnamed;

/** A value with the time (epoch milliseconds) at which it was taken. */
public final class TimestampedValue<T> {
    public final T value;
    public final long timestamp;

    public TimestampedValue(T value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
