/*
 * Plain holder with no logic; each field stays null until it is filled.
 */
package unnamed;

/**
 * The two players of a trade and where the partner's item choice stands.
 */
public class TradeParty {
    public PlayerSummary inviter;
    public PlayerSummary invitee;
    public SelectionState selectionState;
}
