/*
 * Sorts by id with one exception: battlerId always sorts first. For ids 3, 5 and 9 with battler 9,
 * the order is 9, 3, 5; equal ids compare as 0.
 */
package unnamed;

import java.util.Comparator;

/** Orders the battler's own side: the battler first, then the others by id. */
public class AllyComparator implements Comparator<BattleCharacter> {
    public final long battlerId;

    public AllyComparator(long battlerId) {
        this.battlerId = battlerId;
    }

    @Override
    public int compare(BattleCharacter a, BattleCharacter b) {
        if (a.id == b.id) {
            return 0;
        }
        if (a.id == battlerId) {
            return -1;
        }
        if (b.id == battlerId) {
            return 1;
        }
        return Long.compare(a.id, b.id);
    }
}
