/*
 * Lets callers open the rename screen and show or hide the trade entry.
 */
package unnamed;

/** The game window's character rename screen and its drawer's trade entry. */
public interface ActivityEventListener {
    void showCharacterRename();

    void setTradeMenuVisible(boolean visible);
}
