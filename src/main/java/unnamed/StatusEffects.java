/*
 * Serializable set of boolean status flags that Jackson fills through named setters. Each JSON key
 * sets the matching field, and any flag missing from the input stays false.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class StatusEffects implements Serializable {

    public boolean stunned;
    public boolean frozen;
    public boolean stoned;
    public boolean silenced;
    public boolean disarmed;

    @JsonSetter("stunned")
    public void setStunned(boolean status) {
        stunned = status;
    }

    @JsonSetter("frozen")
    public void setFrozen(boolean status) {
        frozen = status;
    }

    @JsonSetter("stoned")
    public void setStoned(boolean status) {
        stoned = status;
    }

    @JsonSetter("silenced")
    public void setSilenced(boolean status) {
        silenced = status;
    }

    @JsonSetter("disarmed")
    public void setDisarmed(boolean status) {
        disarmed = status;
    }

    // Accepted but not stored.
    @JsonSetter("muted")
    public void setMuted(boolean status) {
    }
}
