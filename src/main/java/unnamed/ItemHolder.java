/*
 * Holds an item list that starts empty and is never replaced.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemHolder {
    public final ArrayList items;

    public ItemHolder() {
        this.items = new ArrayList<>();
    }
}
