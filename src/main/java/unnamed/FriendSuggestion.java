/*
 * Search result; disableReason goes with available being false.
 */
package unnamed;

/**
 * A player offered by the friend search; one that can't be invited carries the reason.
 */
public class FriendSuggestion {
    public PlayerSummary user;
    public boolean available;
    public String disableReason;
}
