/*
 * Implemented by the hosting window; rows call it with the tapped PlayerSummary and leave all
 * navigation and menus to the host.
 */
package unnamed;

/**
 * The window as the player rows (the location's, the arena's, the team matchers') call it: a
 * player's profile opens the player's details, loaded by the player's id; a member's actions are
 * what can be done with that player from the chat (mention, copy the name).
 */
public interface InstanceHost {
    void openProfile(PlayerSummary member);

    void showMemberActions(PlayerSummary member);
}
