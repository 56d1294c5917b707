/*
 * Enumerates nine elements, and declaration order fixes each ordinal, with NEUTRAL at 0.
 */
package unnamed;

public enum Element {
    NEUTRAL,
    PROJECTILE,
    FIRE,
    EARTH,
    WIND,
    WATER,
    POISON,
    HOLY,
    UNDEAD
}
