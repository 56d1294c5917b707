/*
 * Plain holder; both fields stay null until they are filled.
 */
package unnamed;

/**
 * The current trade, if any: its state (null when there is none) and its players.
 */
public class TradeSummary {
    public TradeState state;
    public TradeParty tradePartner;
}
