/*
 * Base type holding a map that keeps its entries in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class OrderedMapHolder
{
    public final LinkedHashMap entries = new LinkedHashMap();
}
