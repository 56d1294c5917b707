/*
 * Single-constant enum, so any switch over it has only the ALL case to handle.
 */
package unnamed;

/** How much of the target a showcase's focus covers. */
public enum FocusShape {
    ALL
}
