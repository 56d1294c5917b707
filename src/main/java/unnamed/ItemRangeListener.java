/*
 * Callbacks for count items added or removed as one run starting at startIndex.
 */
package unnamed;

public interface ItemRangeListener {
    void onRangeAdded(int startIndex, int count);

    void onRangeRemoved(int startIndex, int count);
}
