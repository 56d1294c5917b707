/*
 * Deprecated Jackson type, named battle-committed, that carries a turn number.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("battle-committed")
@Deprecated
public class BattleCommittedEvent extends AbstractMotionHelper
{
    public int turnNumber;
    
    /**
     * Jackson fills turnNumber from the JSON property turn_number through this setter.
     */
    @JsonSetter("turn_number")
    public void setTurnNumber(int turnNumber) {
        this.turnNumber = turnNumber;
    }
}
