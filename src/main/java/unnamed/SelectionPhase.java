package unnamed;

/**
 * Phases of a selection, declared in the order they occur.
 */
public enum SelectionPhase {
    /**
     * Marks start of selection.
     */
    INITIATED,
    /**
     * Ongoing selection process.
     */
    SELECTING,
    /**
     * Selection has completed.
     */
    SELECTED
}
