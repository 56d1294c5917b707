/*
 * A single method asking the game window to show a player's details.
 */
package unnamed;

/** The game window's details screen of a player. */
public interface PlayerDetailsListener {
    void showPlayerDetailsDelayed(PlayerSummary info);
}
