/*
 * Jackson fills the fields from their annotated keys. myTeam and teams stay null when absent, and
 * canCreate defaults to false.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * The teams at an entrance: the player's own team (null when in none), whether the player may
 * make one, and the other teams.
 */
public class TeamSummary {
    @JsonSetter("can_create")
    public boolean canCreate;
    @JsonSetter("my_team")
    public TeamInfo myTeam;
    @JsonSetter("teams")
    public List<TeamInfo> teams;
}
