/*
 * Lets the shown screen claim a back press before the window handles it.
 */
package unnamed;

/**
 * A screen of the game window that handles the back button itself: GameActivity asks the shown
 * fragment first, and true means the press is consumed.
 */
public interface BackPressHandler {
    boolean onBackPressed();
}
