package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;

/** Server message: a team at the trials entrance changed, so the team list is out of date. */
@JsonTypeName("trials-team-changed")
public class TrialsTeamChangedEvent extends BaseMessage {
}
