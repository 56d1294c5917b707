/*
 * Message body for the JSON type name battle-damage-taken; Jackson fills the public fields through
 * the snake_case setters below, and the second constructor builds one directly.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("battle-damage-taken")
public class BattleDamageTakenEvent extends BaseMessage {
    public long targetId;
    public int targetTeamId;
    public int damage;
    public int newHpValue;

    /**
     * No-argument constructor used when the message is read from JSON.
     */
    public BattleDamageTakenEvent() { }
    /**
     * The id key is accepted and its value discarded; no field holds it.
     */
    @JsonSetter("id")
    public void setId(long value) { }
    @JsonSetter("target_id")
    public void setTargetId(long value) { this.targetId = value; }
    @JsonSetter("target_team_id")
    public void setTargetTeamId(int value) { this.targetTeamId = value; }
    @JsonSetter("damage")
    public void setDamage(int value) { this.damage = value; }
    @JsonSetter("new_hp_value")
    public void setNewHpValue(int value) { this.newHpValue = value; }

    /**
     * The id argument is likewise not stored.
     */
    public BattleDamageTakenEvent(long id, long targetId, int targetTeamId, int damage, int newHpValue) {
        this.targetId = targetId;
        this.targetTeamId = targetTeamId;
        this.damage = damage;
        this.newHpValue = newHpValue;
    }
}
