/*
 * Abstract base that implements Selectable but adds no members of its own, so subclasses supply
 * every method.
 */
package unnamed;

public abstract class AbstractSelectable implements Selectable {

}
