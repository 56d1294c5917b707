/*
 * Message type registered with Jackson as "battle-members". The two setters fill the allies and
 * foes lists of BattleCharacter from the JSON properties of the same names.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

@JsonTypeName("battle-members")
public class BattleMembers extends BaseMessage {

    public List allies;
    public List foes;

    @JsonSetter("allies")
    public void setAllies(List<BattleCharacter> allies) {
        this.allies = allies;
    }

    @JsonSetter("foes")
    public void setFoes(List<BattleCharacter> foes) {
        this.foes = foes;
    }
}
