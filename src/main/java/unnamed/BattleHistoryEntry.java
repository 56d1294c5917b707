/*
 * Holds one entry of the battle history, filled by Jackson through the annotated setters. Both
 * team lists start empty, so an answer without a team key still gives a readable list; an explicit
 * null value would replace that list with null.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One past battle of the player: its id and the two teams (the second empty in a fight with no foe team). */
public class BattleHistoryEntry implements Serializable {
    public long id;
    public List<Combatant> team1 = new ArrayList<>();
    public List<Combatant> team2 = new ArrayList<>();

    @JsonSetter("id")
    public void setId(long id) {
        this.id = id;
    }

    @JsonSetter("team1")
    public void setTeam1(List<Combatant> team1) {
        this.team1 = team1;
    }

    @JsonSetter("team2")
    public void setTeam2(List<Combatant> team2) {
        this.team2 = team2;
    }
}
