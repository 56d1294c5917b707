/*
 * Plain data; when selectable is false, blockText carries the text explaining why.
 */
package unnamed;

/**
 * A player offered as a trade partner; one that can't be chosen carries the reason.
 */
public class TradePartner {
    public Integer id;
    public PlayerSummary character;
    public boolean selectable;
    public String blockText;
}
