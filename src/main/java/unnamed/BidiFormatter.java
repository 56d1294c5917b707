/*
 * Estimates the writing direction at the start and at the end of a text by walking the Unicode
 * bidirectional types of its characters, honoring explicit embedding and override controls and
 * their pop marks. Both static methods build a DirectionalityEstimator over the text and move its
 * charIndex themselves. getEntryDirection scans forward and, when needed, back again, while
 * getExitDirection scans backward only. Two shared formatters, one for left-to-right context and
 * one for right-to-left, are built once in the static block.
 */
package unnamed;

public final class BidiFormatter {

    /**
     * Single-character strings for the Unicode left-to-right mark and right-to-left mark, built
     * from their char codes.
     */
    public static final String LRM_STRING = Character.toString((char)8206);

    public static final String RLM_STRING = Character.toString((char)8207);

    public static final BidiFormatter DEFAULT_LTR;

    public static final BidiFormatter DEFAULT_RTL;

    public final boolean isRtl;

    public final int flags;

    public final TextDirectionHeuristic heuristic;

    static {
        DefaultHeuristic defaultHeuristic = TextDirectionHeuristics.DEFAULT;
        // Both shared formatters use flag value 2 and the default heuristic, and differ only in
        // context direction.
        DEFAULT_LTR = new BidiFormatter(false, 2, defaultHeuristic);
        DEFAULT_RTL = new BidiFormatter(true, 2, defaultHeuristic);
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristic heuristic) {
        this.isRtl = isRtlContext;
        this.flags = flags;
        this.heuristic = heuristic;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when unknown.
    public static int getEntryDirection(CharSequence str) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(str);
        // Stays 0, so every path that ends without a decision reports unknown; empty text also
        // ends here.
        int result = 0;
        estimator.charIndex = 0;
        // Becomes nonzero once a character other than a control is met inside an embedding, which
        // ends the forward scan; at level 0 it stays 0.
        int firstNonEmptyEmbeddingLevel = 0;
        // Direction of the most recent embedding or override opener, reset to 0 by a pop.
        int embeddingLevelDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            int index = estimator.charIndex;
            if (index < estimator.length && firstNonEmptyEmbeddingLevel == 0) {
                CharSequence text = estimator.text;
                byte directionality;
                // A high surrogate starts a pair, so the whole code point is read and charIndex
                // advances by its char count.
                if (Character.isHighSurrogate(estimator.lastChar = text.charAt(index))) {
                    int codePoint = Character.codePointAt(text, estimator.charIndex);
                    int current = estimator.charIndex;
                    estimator.charIndex = Character.charCount(codePoint) + current;
                    directionality = Character.getDirectionality(codePoint);
                } else {
                    estimator.charIndex++;
                    char lastChar = estimator.lastChar;
                    // Characters below U+0700 take their type from the estimator's cache table;
                    // others ask Character.getDirectionality.
                    if (lastChar < '\u0700') {
                        directionality = DirectionalityEstimator.DIR_TYPE_CACHE[lastChar];
                    } else {
                        directionality = Character.getDirectionality(lastChar);
                    }
                }
                // Types follow java.lang.Character: 0 left-to-right, 1 and 2 right-to-left, 9
                // boundary neutral (skipped), 14 and 15 left-to-right embedding and override, 16
                // and 17 the right-to-left ones, 18 pop directional format.
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality == 9) {
                            continue;
                        }
                        // Openers raise the level and record their direction; a pop lowers it and
                        // clears the direction, so an opener that was already closed cannot decide
                        // the result.
                        switch (directionality) {
                            case 14:
                            case 15:
                                embeddingLevel++;
                                embeddingLevelDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                embeddingLevel++;
                                embeddingLevelDirection = 1;
                                continue;
                            case 18:
                                embeddingLevel--;
                                embeddingLevelDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (embeddingLevel == 0) {
                    // A left-to-right character at level 0 leaves the loop and reaches the final
                    // return of -1.
                    break;
                }
                // Neutrals such as digits and spaces at level 0 store 0 here and are skipped.
                // Example: for "12 abc" the digits and space pass and 'a' breaks out, giving -1.
                firstNonEmptyEmbeddingLevel = embeddingLevel;
                continue;
            }
            if (firstNonEmptyEmbeddingLevel == 0) {
                return result;
            }
            // The innermost open opener decides. Example: RLE then 'a' raises the level to 1 with
            // direction 1, 'a' sets the level found to 1, and 1 is returned.
            if (embeddingLevelDirection != 0) {
                return embeddingLevelDirection;
            }
            // A pop cleared the direction, so walk back to the opener at the found level: seen
            // backward, a pop reopens a level and a deeper opener closes one. Example: LRE, RLE,
            // PDF, 'a' ends forward at level 1; back, PDF raises to 2, RLE lowers to 1, LRE at 1
            // returns -1.
            while (estimator.charIndex > 0) {
                switch (estimator.dirTypeBackward()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
            return result;
        }
        return -1;
    }

    // Returns -1 for left-to-right, 1 for right-to-left and 0 when unknown.
    public static int getExitDirection(CharSequence str) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(str);
        // Starts past the last character so dirTypeBackward reads from the end.
        estimator.charIndex = estimator.length;
        int result = 0;
        int embeddingLevel = 0;
        // Level of the last character, walking back, that is not a control; it is set only once it
        // is found inside an embedding.
        int lastNonEmptyEmbeddingLevel = 0;
        while (estimator.charIndex > 0) {
            byte directionality = estimator.dirTypeBackward();
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    // Walking backward a pop opens a level and an opener closes one; an opener
                    // returns its own direction when its level equals the recorded one.
                    switch (directionality) {
                        case 14:
                        case 15:
                            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                return -1;
                            }
                            embeddingLevel--;
                            continue;
                        case 16:
                        case 17:
                            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                return 1;
                            }
                            embeddingLevel--;
                            continue;
                        case 18:
                            embeddingLevel++;
                            continue;
                        default:
                            // Other types record the current level only if none is recorded yet.
                            if (lastNonEmptyEmbeddingLevel == 0) {
                                break;
                            }
                            continue;
                    }
                } else {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel != 0) {
                        continue;
                    }
                }
            } else {
                // A left-to-right character outside every embedding decides at once.
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyEmbeddingLevel != 0) {
                    continue;
                }
            }
            // Example: for 'x', RLE, 'a', PDF the pop raises the level to 1, 'a' records 1, and
            // RLE at level 1 returns 1.
            lastNonEmptyEmbeddingLevel = embeddingLevel;
        }
        // Text holding only neutrals, or empty text, ends with 0.
        return result;
    }
}
