/*
 * Four plain public fields with no JSON annotations; which of them are set depends on success.
 */
package unnamed;

/**
 * The answer to an item choice: on success the trade's new state, else the server's message and
 * the items that can be chosen now.
 */
public class SelectionResponse {
    public boolean success;
    public String message;
    public TradeSummary state;
    public TradableItems items;
}
