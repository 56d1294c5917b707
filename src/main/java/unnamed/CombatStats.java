/*
 * Serializable set of five combat counters; Jackson fills it through setters mapped to snake_case
 * keys such as hit_count, and dominates compares two sets field by field.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class CombatStats implements Serializable {

    public int hitCount;
    public int blockCount;
    public int critCount;
    public int dodgeCount;
    public int mana;

    /**
     * An empty constructor lets Jackson create the object before calling the setters.
     */
    public CombatStats() {
    }

    public CombatStats(int hitCount, int blockCount, int critCount, int dodgeCount, int mana) {
        this.hitCount = hitCount;
        this.blockCount = blockCount;
        this.critCount = critCount;
        this.dodgeCount = dodgeCount;
        this.mana = mana;
    }

    @JsonSetter("hit_count")
    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    @JsonSetter("block_count")
    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    @JsonSetter("crit_count")
    public void setCritCount(int critCount) {
        this.critCount = critCount;
    }

    @JsonSetter("dodge_count")
    public void setDodgeCount(int dodgeCount) {
        this.dodgeCount = dodgeCount;
    }

    @JsonSetter("mana")
    public void setMana(int mana) {
        this.mana = mana;
    }

    // True when every value is at least the other's
    public final boolean dominates(CombatStats other) {
        // One lower field fails the test: (5,3,2,1,10) dominates (5,2,2,0,10), but (4,9,9,9,99)
        // does not dominate (5,0,0,0,0); equal stats dominate each other, and a null other throws.
        if (hitCount < other.hitCount) {
            return false;
        }
        if (blockCount < other.blockCount) {
            return false;
        }
        if (critCount < other.critCount) {
            return false;
        }
        if (dodgeCount < other.dodgeCount) {
            return false;
        }
        if (mana < other.mana) {
            return false;
        }
        return true;
    }
}
