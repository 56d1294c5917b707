/*
 * Joins IntMapping and Disposable into one type without adding members.
 */
package unnamed;

public interface MappingDisposable extends IntMapping, Disposable {
}
