package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * An effect on the player as the location lists it: its description, the server's clock (seconds)
 * when it was sent, and the local wall-clock time (ms) it arrived, 0 while unknown. The effect's
 * panel counts its time left from these.
 */
public class ActiveEffect implements Serializable {
    @JsonSetter("effect")
    public EffectInfo info;
    @JsonSetter("server_time")
    public long serverTime;
    public long receivedAt;
}
