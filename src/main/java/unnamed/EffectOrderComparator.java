/*
 * Orders battle effects; both arguments must be BattleEffectItem, or the cast fails.
 */
package unnamed;

import java.util.Comparator;

/** The order of the battler's effects: buffs before debuffs, each by id. */
public class EffectOrderComparator implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) {
        BattleEffectItem x = (BattleEffectItem) a;
        BattleEffectItem y = (BattleEffectItem) b;
        if (x.buff != y.buff) {
            // When the flags differ they alone decide: a buff sorts first whatever its id, so a
            // buff with id 9 comes before a debuff with id 2.
            return x.buff ? -1 : 1;
        }
        return Long.compare(x.id, y.id);
    }
}
