/*
 * Jackson message typed battle-statuses that carries the current status effects and the turn
 * number, bound from the JSON keys statuses and turn_number.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("battle-statuses")
public class BattleStatuses extends BaseMessage {
    public StatusEffects statuses;
    public int turnNumber;

    @JsonSetter("statuses")
    public void setStatuses(StatusEffects statuses) {
        this.statuses = statuses;
    }

    @JsonSetter("turn_number")
    public void setTurnNumber(int turnNumber) {
        this.turnNumber = turnNumber;
    }
}
