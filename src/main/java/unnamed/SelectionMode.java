/*
 * Has three constants, ranging from taking no item through one to several.
 */
package unnamed;

/** How many items a quest item selection takes. */
public enum SelectionMode {
    NONE,
    SINGLE,
    MULTIPLE
}
