/*
 * Adds shop-specific values to ItemTemplate; Jackson binds each public field directly from the
 * snake-case JSON key named in its annotation, and absent keys leave zero or false.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * An item on sale in a shop: its price, how many come in one purchase, how many purchases and
 * seconds are left (-1 for no limit), and whether its stats are shown.
 */
public class ItemEntry extends ItemTemplate {
    @JsonSetter("cost")
    public long cost;
    @JsonSetter("stacks")
    public int stacks;
    @JsonSetter("purchases_left")
    public int purchasesLeft;
    @JsonSetter("seconds_left")
    public long secondsLeft;
    @JsonSetter("stats_hidden")
    public boolean statsHidden;
}
