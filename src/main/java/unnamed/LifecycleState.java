package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    /**
     * Relies on declaration order: DESTROYED is lowest, RESUMED highest; reordering constants
     * breaks this check.
     */
    public final boolean isAtLeast(LifecycleState lifecycleState) {
        DiffCallback.checkNotNull(lifecycleState, "state");
        return compareTo(lifecycleState) >= 0;
    }
}
