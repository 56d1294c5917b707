/*
 * String search helpers: indexOfPeriod finds a '.' from a start index, regionMatchesImpl compares
 * ranges of two CharSequences with optional case folding and serves the non-String search path,
 * and removeTrailingComma drops one final comma.
 */
package unnamed;

public abstract class StringSearchKt extends StringJvmHelpers {
    // Index of the first '.' at or after startIndex, or -1
    public static final int indexOfPeriod(CharSequence charSequence, int startIndex, boolean ignoreCase) {
        // Case-sensitive searches in a String go straight to String.indexOf; for example "a.b.c"
        // from index 2 gives 3.
        if (!ignoreCase && (charSequence instanceof String)) {
            return ((String) charSequence).indexOf(".", startIndex);
        }
        // A negative start is clamped to 0 so the scan never reads before the text.
        if (startIndex < 0) {
            startIndex = 0;
        }
        int length = charSequence.length();
        Progression until = new IndexRange(startIndex, length > charSequence.length() ? charSequence.length() : length);
        boolean z = charSequence instanceof String;
        int first = startIndex;
        int last = until.last;
        int step = until.step;
        if (z) {
            // When the range's ends and step leave nothing to visit, the loop is skipped and -1 is
            // returned.
            if (step > 0 && first <= last || step < 0 && last <= first) {
                while (true) {
                    String str = (String) charSequence;
                    int length2 = ".".length();
                    // '.' has no case variants, so the ignoreCase form finds the same positions as
                    // the plain one.
                    if (!ignoreCase
                            ? ".".regionMatches(0, str, first, length2)
                            : ".".regionMatches(ignoreCase, 0, str, first, length2)) {
                        return first;
                    }
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }
        } else if (step > 0 && first <= last || step < 0 && last <= first) {
            while (true) {
                if (regionMatchesImpl(".", 0, charSequence, first, ".".length(), ignoreCase)) {
                    return first;
                }
                if (first == last) {
                    break;
                }
                first += step;
            }
        }
        return -1;
    }

    public static final boolean regionMatchesImpl(CharSequence charSequence, int otherOffset, CharSequence charSequence2, int thisOffset, int length, boolean z) {
        DiffCallback.checkParameterNotNull(charSequence, "<this>");
        // Negative offsets or a region that runs past either sequence's end give false; a zero
        // length with valid offsets gives true.
        if (thisOffset >= 0 && otherOffset >= 0 && otherOffset <= charSequence.length() - length && thisOffset <= charSequence2.length() - length) {
            int i = 0;
            while (i < length) {
                char charAt = charSequence.charAt(otherOffset + i);
                char charAt2 = charSequence2.charAt(thisOffset + i);
                if (charAt != charAt2) {
                    if (!z) {
                        return false;
                    }
                    // With case folding, characters still match when their upper-case forms agree,
                    // or when those forms agree again after lowering.
                    char upperCase = Character.toUpperCase(charAt);
                    char upperCase2 = Character.toUpperCase(charAt2);
                    if (upperCase != upperCase2 && Character.toLowerCase(upperCase) != Character.toLowerCase(upperCase2)) {
                        return false;
                    }
                }
                i++;
            }
            return true;
        }
        return false;
    }

    public static final String removeTrailingComma(String str) {
        DiffCallback.checkParameterNotNull(str, "<this>");
        // Only one comma goes: "a,," becomes "a,", and text without a final comma is returned
        // unchanged.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - ",".length());
            DiffCallback.checkExpressionNotNull(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        return str;
    }
}
