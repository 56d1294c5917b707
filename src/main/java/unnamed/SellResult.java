/*
 * Jackson fills the four fields by their keys; money is a long and the counts are ints, and each
 * is zero when its key is missing.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * The buyer's answer to a sale (one item or all loot): whether to report how many were sold, the
 * items left to sell and the player's money after it.
 */
public class SellResult implements Serializable {
    @JsonSetter("show_result")
    public boolean showResult;
    @JsonSetter("sold_count")
    public int soldCount;
    @JsonSetter("items_count")
    public int itemsCount;
    @JsonSetter("money")
    public long money;
}
