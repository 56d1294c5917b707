/*
 * Plain data, Serializable so a review can travel in a Bundle. setConfirmed is its only method.
 */
package unnamed;

import com.dalrifen.trade.BackpackItem;

import java.io.Serializable;
import java.util.List;

/**
 * Both sides of a trade before it is confirmed: what the player gives and gets, and the partner.
 */
public class TradeReview implements Serializable {
    public List<BackpackItem> transferring;
    public List<BackpackItem> receiving;
    public boolean confirmed;
    /** Set by the server when the items changed since the review was made; the screen reloads. */
    public boolean outdated;
    public PlayerSummary tradePartner;

    /**
     * Sets the flag directly and changes no other state.
     */
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
