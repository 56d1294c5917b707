/*
 * Jackson fills each field from the key in its @JsonSetter; the getters and getPlayerInfo only
 * return fields. transitionEnd and serverTime are read together by
 * LocationStatusAdapter.buildStatus, which turns their difference into a walk end on the device
 * clock.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

/**
 * The player's current location as the server describes it: the place, the player, the routes
 * out of it and the monsters in it. It is kept in saved state, so it is Serializable.
 */
public class LocationInfo implements Serializable, PlayerAwareContent {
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
    /**
     * The server's clock when it made this answer, in the same unit as transitionEnd; buildStatus
     * subtracts it from transitionEnd to get the time left of a walk.
     */
    @JsonSetter("server_time")
    public long serverTime;
    /** NPCs and other places reached from here, listed before the routes. */
    @JsonSetter("links")
    public List<LocationNpcFactory> links;
    @JsonSetter("players")
    public List<PlayerSummary> players;
    /** Whether the player rows offer chat, info and attack. */
    @JsonSetter("extras")
    public boolean extras;
    @JsonSetter("battles")
    public List<LobbyInfo> battles;
    @JsonSetter("dropped_items")
    public List<GroundItem> droppedItems;
    /** The location's kind as the game window shows it. */
    @JsonSetter("state")
    public String state;
    /** No route or link can be taken (e.g. while a route is walked). */
    @JsonSetter("locked")
    public boolean locked;
    /** The player can't join a battle now. */
    @JsonSetter("busy")
    public boolean busy;

    /**
     * getLocationId and getId both return id, which is null when the answer carries no id.
     */
    public Integer getLocationId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Integer getId() {
        return id;
    }

    /** The player as the location's answer gives it, for the player info cache. */
    @Override
    public PlayerInfo getPlayerInfo() {
        return player;
    }
}
