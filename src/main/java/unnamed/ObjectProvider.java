/*
 * Single-method interface whose provide call returns a plain Object, so callers must cast it.
 */
package unnamed;

public interface ObjectProvider {
    Object provide();
}
