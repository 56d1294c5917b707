package unnamed;

/**
 * The answer to a trade invitation: the trade it started.
 */
public class InviteResponse {
    public TradeSummary summary;
}
