/*
 * Extends RouteResult with the picked item's id, read from the "item_id" key.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/** Answer to picking up an item from the ground: which item, or why not, and the location after. */
public class PickUpResult extends RouteResult {
    @JsonSetter("item_id")
    public long itemId;
}
