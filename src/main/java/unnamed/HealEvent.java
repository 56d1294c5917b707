/*
 * Battle message that Jackson reads as the "battle-heal" subtype of BaseMessage; each setter maps
 * one snake_case key to its field.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** A fighter was healed by amount, to newHpValue; the twin of BattleDamageTakenEvent. */
@JsonTypeName("battle-heal")
public class HealEvent extends BaseMessage {
    /**
     * The target is named by a long id together with targetTeamId for its team.
     */
    public long targetId;
    public int targetTeamId;
    public int amount;
    /**
     * The hit points after the heal, taken from the message rather than computed from amount.
     */
    public int newHpValue;

    @JsonSetter("target_id")
    public void setTargetId(long value) { this.targetId = value; }
    @JsonSetter("target_team_id")
    public void setTargetTeamId(int value) { this.targetTeamId = value; }
    @JsonSetter("amount")
    public void setAmount(int value) { this.amount = value; }
    @JsonSetter("new_hp_value")
    public void setNewHpValue(int value) { this.newHpValue = value; }
}
