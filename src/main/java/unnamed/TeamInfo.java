/*
 * Jackson fills the public fields directly through their annotations. description, leader and
 * members stay null when their keys are absent, and joinable defaults to false.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

/** A team forming at an instance or trials entrance: its leader and members, open to join or not. */
public class TeamInfo implements Serializable {
    @JsonSetter("id")
    public long id;
    @JsonSetter("description")
    public String description;
    @JsonSetter("joinable")
    public boolean joinable;
    @JsonSetter("leader")
    public PlayerSummary leader;
    @JsonSetter("members")
    public List<PlayerSummary> members;
}
