/*
 * Server answer to a raid or trials start: whether it started, and a message explaining a refusal.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/** Answer to starting a team's raid or trials: started, or a message why not. */
public class RaidStartResponse {
    @JsonSetter("started")
    public boolean started;
    @JsonSetter("message")
    public String message;
}
