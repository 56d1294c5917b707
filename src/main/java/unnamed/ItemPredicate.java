package unnamed;

/**
 * Single-method test that reports whether a given item is accepted.
 */
public interface ItemPredicate {

    boolean accept(Object item);

}
