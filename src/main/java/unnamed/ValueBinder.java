/*
 * Single-method callback; each implementation decides the value's type.
 */
package unnamed;

/** A bound row that takes a new value to show. */
public interface ValueBinder {
    void submit(Object value);
}
