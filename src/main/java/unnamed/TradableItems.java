/*
 * Plain mutable holder with no logic; its fields start as false and null.
 */
package unnamed;

import com.dalrifen.trade.BackpackItem;

import java.util.List;

/**
 * The backpack items that may be traded, and whether the backpack must be reloaded first.
 */
public class TradableItems {
    public boolean needRefresh;
    public List<BackpackItem> items;
}
