package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

/**
 * The player's current location as the server describes it: the place, the player, the routes
 * out of it and the monsters in it. It is kept in saved state, so it is Serializable.
 */
public class LocationInfo implements Serializable {
    @JsonSetter("id")
    public Integer id;
    @JsonSetter("key")
    public String key;
    @JsonSetter("name")
    public String name;
    @JsonSetter("player")
    public PlayerInfo player;
    @JsonSetter("routes")
    public List<RouteInfo> routes;
    @JsonSetter("monsters")
    public List<MonsterInfo> monsters;
    /** Server time, in seconds, at which a route being walked ends; 0 when none is. */
    @JsonSetter("transition_end")
    public long transitionEnd;
    @JsonSetter("server_time")
    public long serverTime;

    public Integer getLocationId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
