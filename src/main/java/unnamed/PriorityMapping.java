/*
 * Two-way lookup between EventType values and small integer codes, built once in a static
 * initializer. A HashMap maps each type to its code, and a SparseArray maps codes back to types;
 * the array is filled by walking the map. Looking up an unmapped type or code throws instead of
 * returning a default.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final HashMap valueByPriority;
    public static final SparseArray priorityByValue;

    static {
        priorityByValue = new SparseArray();
        valueByPriority = new HashMap();
        valueByPriority.put(EventType.DEFAULT, 0);
        valueByPriority.put(EventType.VERY_LOW, 1);
        valueByPriority.put(EventType.HIGHEST, 2);
        Set<EventType> keySet = valueByPriority.keySet();
        for (EventType eventType : keySet) {
            // The three codes 0, 1 and 2 are distinct, so the reverse array holds exactly one type
            // per code.
            priorityByValue.append(((Integer) valueByPriority.get(eventType)).intValue(), eventType);
        }
    }

    public static int getPriorityValue(EventType eventType) {
        Integer num = (Integer) valueByPriority.get(eventType);
        if (num != null) {
            return num.intValue();
        }
        // Only DEFAULT, VERY_LOW and HIGHEST are mapped, so any other EventType, or null, ends
        // here.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + eventType);
    }

    public static EventType getPriority(int i) {
        EventType eventType = (EventType) priorityByValue.get(i);
        if (eventType != null) {
            return eventType;
        }
        // For example, getPriority(2) returns HIGHEST and getPriority(3) throws.
        throw new IllegalArgumentException(MathUtils.concat("Unknown Priority for value ", i));
    }
}
