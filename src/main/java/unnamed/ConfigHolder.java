/*
 * Holds a RangeSpec, a month list, a Settings2 validator and a label in final fields, each stored
 * as given without checks; FIRST_DAY_INDEX is the constant 0.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ConfigHolder {

    public static final int FIRST_DAY_INDEX;

    static {
        FIRST_DAY_INDEX = 0;
        Collections.unmodifiableList((List) new ItemSource(9).items);
    }

    public final RangeSpec range;
    public final List months;
    public final Settings2 validator;
    public final String label;
    public ConfigHolder(RangeSpec range, List list, Settings2 settings, String str) {
        this.range = range;
        months = list;
        validator = settings;
        label = str;
    }
}
