/*
 * Static helpers that treat a collection of groups as one flat list of rows.
 */
package unnamed;

import java.util.Collection;

/**
 * Row counting and lookup over a list of groups laid one after another.
 */
public final class GroupUtils {

    private GroupUtils() {
    }

    public static int getItemCount(Collection groups) {
        int count = 0;
        for (Group group : (Collection<Group>) groups) {
            count += group.getItemCount();
        }
        return count;
    }

    /**
     * Skips whole groups until the position falls inside one. With sizes 2 and 3, position 3
     * passes the first group (3 < 2 fails), lands in the second (3 < 5) and asks it for row 1.
     */
    public static ListItem getItem(Collection groups, int position) {
        int start = 0;
        for (Group group : (Collection<Group>) groups) {
            int size = group.getItemCount();
            if (position < start + size) {
                return group.getItem(position - start);
            }
            start += size;
        }
        // Also reached for an empty collection; start then holds the total row count.
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + start + " items");
    }
}
