/*
 * Three alignment constants, in the order left, center, right.
 */
package unnamed;

public enum Alignment {
    LEFT,
    CENTER,
    RIGHT
}
