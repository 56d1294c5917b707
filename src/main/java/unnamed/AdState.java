package unnamed;

/**
 * States of an Ad
 */
public enum AdState {
    /**
     * Declared in lifecycle order; code comparing ordinals depends on this order.
     */
    STATE_NOT_INITIALIZED,
    STATE_READY_TO_LOAD,
    STATE_AUCTION,
    STATE_LOADING_SMASHES,
    STATE_READY_TO_SHOW,
    STATE_SHOWING
}
