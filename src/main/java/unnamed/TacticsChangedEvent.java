/*
 * Battle message that Jackson reads under the name battle-tactics. The no-argument constructor and
 * the setter serve parsing, and the other constructor builds the event in code.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The battler's tactics points (hit, block, crit, dodge, mana) changed. */
@JsonTypeName("battle-tactics")
public class TacticsChangedEvent extends BaseMessage {
    public CombatStats tactics;

    public TacticsChangedEvent() {
    }

    public TacticsChangedEvent(CombatStats tactics) {
        this.tactics = tactics;
    }

    @JsonSetter("tactics")
    public void setTactics(CombatStats tactics) { this.tactics = tactics; }
}
