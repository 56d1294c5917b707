/*
 * One-method callback that lets the friends screen ask its host to navigate.
 */
package unnamed;

/** A host of the friends screen that can show the screen for inviting a friend. */
public interface InviteScreenHost {
    void showInviteScreen();
}
