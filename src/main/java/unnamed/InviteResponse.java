/*
 * Plain mutable result with no logic: a success flag, an error text and the summary of the trade
 * that was started.
 */
package unnamed;

/**
 * The answer to a trade invitation: the trade it started, or why the partner could not be invited.
 */
public class InviteResponse {
    public boolean success;
    public String errorMessage;
    public TradeSummary summary;
}
