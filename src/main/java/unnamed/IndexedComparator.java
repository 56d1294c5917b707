/*
 * compare ignores kind and always casts both items to BattleLogRecord, ordering them by ascending
 * id.
 */
package unnamed;

import java.util.Comparator;

/** Orders items by kind: 2 sorts battle-log records by id, oldest first. */
public class IndexedComparator implements Comparator<Object> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Long.compare avoids the overflow that subtracting two long ids could cause.
        return Long.compare(((BattleLogRecord) a).id, ((BattleLogRecord) b).id);
    }
}
