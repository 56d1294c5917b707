package unnamed;

/**
 * The team matchers' host: a member's name opens the player's profile, a member's row shows what
 * can be done with that player.
 */
public interface InstanceHost {
    void openProfile(String name);

    void showMemberActions(PlayerSummary member);
}
