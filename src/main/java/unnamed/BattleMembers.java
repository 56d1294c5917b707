package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

@JsonTypeName("battle-members")
public class BattleMembers extends ServerMessage {

    public List allies;
    public List foes;

    @JsonSetter("allies")
    public void setAllies(List<BattleParticipant> allies) {
        this.allies = allies;
    }

    @JsonSetter("foes")
    public void setFoes(List<BattleParticipant> foes) {
        this.foes = foes;
    }
}
