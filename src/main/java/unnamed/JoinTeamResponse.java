/*
 * Jackson binds message and summary straight onto the public fields through their annotations.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/** Answer to joining a team: a message when refused, and the teams as they now stand. */
public class JoinTeamResponse {
    @JsonSetter("message")
    public String message;
    @JsonSetter("summary")
    public TeamSummary summary;
}
