/*
 * Holds a list of items and a position into it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemListHolder {
    /**
     * Starts at 0, the first item.
     */
    public int position = 0;
    public List items;

    public ItemListHolder(ArrayList arrayList) {
        this.items = arrayList;
    }
}
