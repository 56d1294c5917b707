/*
 * Comparator for the opposing side that gives every comparison to a new AllyComparator built with
 * the same target id, so foes and allies are ordered by one rule.
 */
package unnamed;

import java.util.Comparator;

/** Orders the other side: the battler's target first, then the others by id. */
public class FoeComparator implements Comparator<BattleCharacter> {
    public final long targetId;

    public FoeComparator(long targetId) {
        this.targetId = targetId;
    }

    @Override
    public int compare(BattleCharacter a, BattleCharacter b) {
        return new AllyComparator(targetId).compare(a, b);
    }
}
