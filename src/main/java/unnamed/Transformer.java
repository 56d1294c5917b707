/*
 * Single-method function from one Object to another.
 */
package unnamed;

public interface Transformer {
   Object apply(Object input);
}
