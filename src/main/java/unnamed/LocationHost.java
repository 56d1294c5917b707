/*
 * Gives the location screen one callback for passing the location's state text up to its window.
 */
package unnamed;

/** The game window as the location screen sees it: told the kind of the location it shows. */
public interface LocationHost {
    void updateLocationState(String state);
}
