package unnamed;

/**
 * A set of targeting filters
 */
public enum TargetFilter {
    /**
     * NONE means the action takes no target.
     */
    NONE,
    ALLY,
    DEAD_ALLY,
    ALLY_NOT_SELF,
    FOE,
    ANY,
    ANY_NOT_SELF
}
