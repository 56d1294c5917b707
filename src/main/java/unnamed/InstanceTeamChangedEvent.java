package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;

/** Server message: a team at an instance entrance changed, so the team list is out of date. */
@JsonTypeName("instance-team-changed")
public class InstanceTeamChangedEvent extends BaseMessage {
}
