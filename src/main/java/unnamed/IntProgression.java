/*
 * Integer progression from first toward last by a non-zero step. The constructor moves the end
 * onto the last value the steps actually reach, so iteration stops exactly there.
 */
package unnamed;

import java.util.Iterator;

import kotlin.ranges.IntProgressionIterator;

public abstract class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // Int.MIN_VALUE is refused because the negative branch negates the step, which would
        // overflow for that value.
        if (step == 0x80000000) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        if (step > 0) {
            if (start < endInclusive) {
                // Java's % can return a negative value, so each remainder is shifted into
                // 0..step-1 before they are compared. For 0..10 step 3, the end remainder 1 minus
                // the start remainder 0 gives 1, so last becomes 9.
                int remainder = endInclusive % step;
                int endMod = remainder >= 0 ? remainder : remainder + step;
                int remainder2 = start % step;
                int startMod = remainder2 >= 0 ? remainder2 : remainder2 + step;
                int rem = (endMod - startMod) % step;
                endInclusive -= (rem >= 0 ? rem : rem + step);
            }
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else {
            if (start > endInclusive) {
                // Mirrors the positive case, using the size of the step. For 10 down to 0 step -3,
                // the remainders 1 and 0 move the end up by 1, so last becomes 1.
                int remainder3 = start % (-step);
                int startMod2 = remainder3 >= 0 ? remainder3 : remainder3 + (-step);
                int remainder4 = endInclusive % (-step);
                int endMod2 = remainder4 >= 0 ? remainder4 : remainder4 + (-step);
                int rem2 = (startMod2 - endMod2) % (-step);
                endInclusive += rem2 >= 0 ? rem2 : rem2 + (-step);
            }
        }
        this.last = endInclusive;
        this.step = step;
    }

    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
