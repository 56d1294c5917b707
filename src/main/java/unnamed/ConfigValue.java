/*
 * Immutable value holding a delta, a maximum allowed delay and a set of flags, with equality,
 * hashing and text form all built from those three fields.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long time, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = time;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ConfigValue) {
            ConfigValue that = (ConfigValue) object;
            return this.delta == that.delta
                    && this.maxAllowedDelay == that.maxAllowedDelay
                    && this.flags.equals(that.flags);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low 32-bit halves, then mixed in
        // with the multiplier 1000003. For delta 5 the fold is just 5, because the high half is
        // zero. Equal objects always get equal hashes, since equals compares the same three
        // fields.
        long h$delta = this.delta;
        int h$value = 1000003 ^ (int) (h$delta ^ (h$delta >>> 32));
        h$value *= 1000003;
        long h$time = this.maxAllowedDelay;
        h$value ^= (int) (h$time ^ (h$time >>> 32));
        h$value *= 1000003;
        h$value ^= this.flags.hashCode();
        return h$value;
    }

    @Override
    public final String toString() {
        return "ConfigValue{"
                + "delta=" + delta
                + ", maxAllowedDelay=" + maxAllowedDelay
                + ", flags=" + flags
                + "}";
    }
}
