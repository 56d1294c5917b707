/*
 * Holds one battle effect as Jackson fills it from JSON through the annotated setters; the name,
 * text and icon come from EffectInfo.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * An effect on the battler, as the server sends it in the battle state's "effects" and in
 * "battle-effects": its description (name, text, icon), a buff or a debuff, with its stacks, or
 * the last turn it lasts (end_round) unless it is permanent.
 */
public class BattleEffectItem extends EffectInfo {

    /**
     * Identifies the effect within the battle's effect list.
     */
    public long id;
    /**
     * True for a buff, false for a debuff.
     */
    public boolean buff;
    public boolean permanent;
    public int stacks;
    /**
     * Meaningful only when permanent is false.
     */
    public int endRound;

    @JsonSetter("id")
    public void setId(long id) {
        this.id = id;
    }

    @JsonSetter("buff")
    public void setBuff(boolean buff) {
        this.buff = buff;
    }

    @JsonSetter("permanent")
    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    @JsonSetter("stacks")
    public void setStacks(int stacks) {
        this.stacks = stacks;
    }

    @JsonSetter("end_round")
    public void setEndRound(int endRound) {
        this.endRound = endRound;
    }
}
