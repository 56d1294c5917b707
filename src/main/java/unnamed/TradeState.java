/*
 * Declaration order fixes the ordinals, from INVITED at 0 to CONFIRMED at 4.
 */
package unnamed;

/**
 * Where a trade stands: the player was invited, or invited someone; both choose items; one has
 * chosen; one has confirmed the review.
 */
public enum TradeState {
    INVITED, INITIATED, SELECTING, SELECTED, CONFIRMED
}
