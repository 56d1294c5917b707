/*
 * Static helpers that give text names for status codes 1 to 3 and position codes 1 to 15, scale an
 * int and add an offset, join strings, fill maps and sparse arrays, and check that an object is
 * null. Each name is the text of its constant.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Collections;
import java.util.HashMap;

public abstract class StateNames {

    public static int[] createValues() {
        return EnumValues.range(15);
    }

    public static String statusName(int i) {
        // Any code other than 1, 2 or 3 yields the four-letter string "null", not a null
        // reference.
        if (i == 1) {
            return SUCCESS;
        }
        if (i == 2) {
            return FAILURE;
        }
        if (i == 3) {
            return LOADING;
        }
        return "null";
    }

    public static String positionName(int i) {
        if (i == 1) {
            return ALL;
        }
        if (i == 2) {
            return TOP_LEFT;
        }
        if (i == 3) {
            return TOP_RIGHT;
        }
        if (i == 4) {
            return BOTTOM_LEFT;
        }
        if (i == 5) {
            return BOTTOM_RIGHT;
        }
        if (i == 6) {
            return TOP;
        }
        if (i == 7) {
            return BOTTOM;
        }
        if (i == 8) {
            return LEFT;
        }
        if (i == 9) {
            return RIGHT;
        }
        if (i == 10) {
            return OTHER_TOP_LEFT;
        }
        if (i == 11) {
            return OTHER_TOP_RIGHT;
        }
        if (i == 12) {
            return OTHER_BOTTOM_LEFT;
        }
        if (i == 13) {
            return OTHER_BOTTOM_RIGHT;
        }
        if (i == 14) {
            return DIAGONAL_FROM_TOP_LEFT;
        }
        if (i == 15) {
            return DIAGONAL_FROM_TOP_RIGHT;
        }
        // Codes outside 1 to 15 end here, where throw null raises NullPointerException.
        throw null;
    }

    public static int scaleWithOffset(int i, int scale, int originalSize, int offset) {
        // Multiplying before dividing keeps precision: i = 10, scale = 3, originalSize = 4 and
        // offset = 1 give 30 / 4 = 7, plus 1 = 8. The division truncates, an originalSize of 0
        // throws ArithmeticException, and a large product can overflow int.
        return i * scale / originalSize + offset;
    }

    public static String concatWithLong(String str, long j) {
        // For example, ("id=", 42) gives "id=42".
        StringBuilder stringBuilder = new StringBuilder(str);
        stringBuilder.append(j);
        return stringBuilder.toString();
    }

    public static String concat3(String str, String str2, String str3) {
        StringBuilder stringBuilder = new StringBuilder(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        return stringBuilder.toString();
    }

    public static void putEntry(int first, int second, HashMap map, com.ironsource.mediationsdk.adunit.b.b index) {
        // Stores a new f(first, second) under index, replacing any value already mapped to that
        // key.
        map.put(index, new com.ironsource.mediationsdk.adunit.b.f(first, second));
    }

    public static void requireNull(NullSentinel obj) {
        // Any non-null argument throws ClassCastException; only null passes.
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void putSingletons(String str, SparseArray obj, int key1, String str2, int key2, String str3, int key3, String str4, int key4) {
        // Each string is wrapped in an immutable one-element list, and a later put overwrites an
        // earlier one with the same key.
        obj.put(key1, Collections.singletonList(str));
        obj.put(key2, Collections.singletonList(str2));
        obj.put(key3, Collections.singletonList(str3));
        obj.put(key4, Collections.singletonList(str4));
    }


    private static String ALL = "ALL";
    private static String BOTTOM = "BOTTOM";
    private static String BOTTOM_LEFT = "BOTTOM_LEFT";
    private static String BOTTOM_RIGHT = "BOTTOM_RIGHT";
    private static String DIAGONAL_FROM_TOP_LEFT = "DIAGONAL_FROM_TOP_LEFT";
    private static String DIAGONAL_FROM_TOP_RIGHT = "DIAGONAL_FROM_TOP_RIGHT";
    private static String FAILURE = "FAILURE";
    private static String LEFT = "LEFT";
    private static String LOADING = "LOADING";
    private static String OTHER_BOTTOM_LEFT = "OTHER_BOTTOM_LEFT";
    private static String OTHER_BOTTOM_RIGHT = "OTHER_BOTTOM_RIGHT";
    private static String OTHER_TOP_LEFT = "OTHER_TOP_LEFT";
    private static String OTHER_TOP_RIGHT = "OTHER_TOP_RIGHT";
    private static String RIGHT = "RIGHT";
    private static String SUCCESS = "SUCCESS";
    private static String TOP = "TOP";
    private static String TOP_LEFT = "TOP_LEFT";
    private static String TOP_RIGHT = "TOP_RIGHT";
}
