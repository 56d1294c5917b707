/*
 * Extends ContainerState with a table holding one int array per child. A state copied from another
 * shares that table, and a new state allocates an empty row per child.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ThemedStateArrayBase extends ContainerState {
    public int[][] stateColors;

    public ThemedStateArrayBase(ThemedStateArrayBase originalArray, ContainerOwner newTheme, Resources res) {
        super(originalArray, newTheme, res);
        if (originalArray != null) {
            // The array is shared, not copied, so writes into a row affect both states.
            stateColors = originalArray.stateColors;
        } else {
            // Relies on the super constructor having set children; every row starts as null.
            stateColors = new int[children.length][];
        }
    }
}
