/*
 * Immutable page of items with counts of null placeholders before and after them and an offset;
 * EMPTY is a shared instance with no items and offset 0.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PagedResult {
    public static final PagedResult EMPTY = new PagedResult(Collections.emptyList(), 0);
    public final List items;
    public final int trailingNulls;
    public final int leadingNulls;
    public final int offset;

    @Override
    public final String toString() {
        return "Result " + this.leadingNulls + ", " + this.items + ", " + this.trailingNulls + ", offset " + this.offset;
    }

    /**
     * Arguments run leading nulls, trailing nulls, offset, then items, an order that differs from
     * the field declarations.
     */
    public PagedResult(int i, int i2, int i3, List items2) {
        this.items = items2;
        this.leadingNulls = i;
        this.trailingNulls = i2;
        this.offset = i3;
    }

    /**
     * Builds a result with zero placeholders on both sides, holding only the items and the offset.
     */
    public PagedResult(List items2, int i) {
        this.items = items2;
        this.leadingNulls = 0;
        this.trailingNulls = 0;
        this.offset = i;
    }
}
