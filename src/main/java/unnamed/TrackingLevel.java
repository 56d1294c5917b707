/*
 * Lists three tracking levels in the order MINIMUM, NORMAL, ALL, so their ordinals run from 0 to
 * 2.
 */
package unnamed;

public enum TrackingLevel {
    MINIMUM,
    NORMAL,
    ALL;

    private TrackingLevel() {
    }
}
