/*
 * An effect entry that Jackson fills from the "effect" and "server_time" keys, while receivedAt is
 * stamped locally and kept beside them so the time left can be counted down.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * An effect on the player, as the server lists it in PlayerInfo.effects: its description, the
 * server's clock (seconds) when it was sent, and the local wall-clock time (ms) it arrived, 0 while
 * unknown. The location shows it as an icon; its panel counts the time left from these.
 */
public class PlayerEffect implements Serializable {
    @JsonSetter("effect")
    public EffectInfo info;
    @JsonSetter("server_time")
    public long serverTime;
    public long receivedAt;
}
