/*
 * Holds a lobby's id, two team lists and a join flag, filled by Jackson through setters keyed
 * can_join, id, team_a and team_b.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

public class LobbyInfo implements Serializable {
    public long id;
    /**
     * Raw List fields; the setter parameter type List<PlayerSummary> tells Jackson which element
     * type to build.
     */
    public List teamA;
    public List teamB;
    public boolean canJoin;

    @JsonSetter("can_join")
    public void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
    }


    @JsonSetter("id")
    public void setId(long id) {
        this.id = id;
    }


    @JsonSetter("team_a")
    public void setTeamA(List<PlayerSummary> teamA) {
        this.teamA = teamA;
    }


    @JsonSetter("team_b")
    public void setTeamB(List<PlayerSummary> teamB) {
        this.teamB = teamB;
    }
}
