/*
 * Has two constants, in the order the partner passes through them.
 */
package unnamed;

/**
 * Whether the trade partner is still choosing items or has chosen.
 */
public enum SelectionState {
    SELECTING, SELECTED
}
