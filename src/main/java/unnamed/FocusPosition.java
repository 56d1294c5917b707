/*
 * Single-constant enum, so any switch over it has only the CENTER case to handle.
 */
package unnamed;

/** Where on the target a showcase's focus sits. */
public enum FocusPosition {
    CENTER
}
