/*
 * Two callbacks that the character screens make on the game window, neither returning a value.
 */
package unnamed;

/** The game window as the character screens see it: its menu, and a changed backpack. */
public interface HostActivity {
    void showMenu();

    void onInventoryChanged();
}
