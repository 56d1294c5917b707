/*
 * Jackson fills each public field from the matching snake_case key of the sell-ears response; keys
 * that are missing leave the Java defaults (false or 0).
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/** The answer to selling ears: how many were sold, how many are left and the arena points after. */
public class EarSaleResult implements Serializable {
    @JsonSetter("success")
    public boolean success;
    @JsonSetter("sold_count")
    public int soldCount;
    @JsonSetter("remaining")
    public int remaining;
    @JsonSetter("arena_points")
    public long arenaPoints;
}
