/*
 * Plain data that Jackson fills from the snake_case keys named in the annotations. It is
 * Serializable, so it can be put in a Bundle or Intent.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

/**
 * The next arena tournament: its fee and, in server seconds, when registration opens and closes
 * and the battle starts (registration opening below 1 when none is planned); whether the player
 * may join, and who has.
 */
public class TournamentInfo implements Serializable {
    @JsonSetter("fee")
    public int fee;
    @JsonSetter("registration_opens_at")
    public long registrationOpensAt;
    @JsonSetter("registration_closes_at")
    public long registrationClosesAt;
    @JsonSetter("battle_starts_at")
    public long battleStartsAt;
    /**
     * Uses the same clock as the times above, so differences need no device time. For example,
     * registration_opens_at 1000 minus server_time 940 gives 60 s until registration opens.
     */
    @JsonSetter("server_time")
    public long serverTime;
    @JsonSetter("can_join")
    public boolean canJoin;
    @JsonSetter("participants")
    public List<PlayerSummary> participants;
}
