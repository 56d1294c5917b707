package unnamed;

import java.util.List;

/**
 * Both sides of a trade before it is confirmed: what the player gives and gets, and the partner.
 */
public class TradeReview {
    public List<Object> transferring;
    public List<Object> receiving;
    public boolean confirmed;
    public PlayerSummary tradePartner;

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
