/*
 * Plain trade-review reply: three outcome flags plus the trade's summary and review.
 */
package unnamed;

/**
 * The answer to confirming a trade's review: the review was outdated, is confirmed and waits for
 * the partner, or the trade is done.
 */
public class ConfirmResponse {
    public boolean outdated;
    public boolean confirmed;
    public boolean completed;
    public TradeSummary summary;
    public TradeReview review;
}
