/*
 * Untyped provider contract; callers cast the returned object to the type they expect.
 */
package unnamed;

/**
 * Hands out an object of the graph on each get(); DoubleCheckProvider keeps the first one.
 */
public interface LazyProvider {
    Object get();
}
