package gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the location (api/location/...):
 * two places a route apart, each with a monster and the other players there, and the NPCs that
 * the other areas put in them ({@link #addLink}); a route taken takes its walking time; attacking
 * a monster puts the hero in a battle.
 */
final class LocationArea implements Area {
    /** Where a new character starts. */
    static final String START_LOCATION = "Village";

    /** A place, the one route out of it (to a place, walked in so many seconds), its monster and NPCs. */
    static final class Place {
        final int id;
        final String name;
        final String kind;
        final String routeTo;
        final int routeSeconds;
        final Map<String, Object> monster = new LinkedHashMap<>();
        /** The NPCs here, as the location's links (each with its "@type"). */
        final List<Map<String, Object>> links = new ArrayList<>();

        Place(int id, String name, String kind, String routeTo, int routeSeconds, String monster, int level) {
            this.id = id;
            this.name = name;
            this.kind = kind;
            this.routeTo = routeTo;
            this.routeSeconds = routeSeconds;
            this.monster.put("id", monster.toLowerCase() + "-" + id);
            this.monster.put("name", monster);
            this.monster.put("mob_type", id);
            this.monster.put("level", level);
            this.monster.put("gender", "MALE");
            this.monster.put("hp", 20 * level);
            this.monster.put("min_damage", level);
            this.monster.put("max_damage", 2 * level);
            this.monster.put("experience", 5 * level);
        }
    }

    /** The world: two places a route apart, each with a monster, and the places other areas add. */
    final Map<String, Place> world = new HashMap<>(Map.of(
            "Village", new Place(1, "Village", "town", "Forest", 20, "Rat", 2),
            "Forest", new Place(2, "Forest", "wild", "Village", 20, "Wolf", 5)));

    private final StandInGameServer server;
    private long nextBattleId = 1;

    LocationArea(StandInGameServer server) {
        this.server = server;
    }

    /** Puts an NPC into a place: a link with its "@type", id and name, and the NPC's own keys. */
    void addLink(String place, Map<String, Object> link) {
        world.get(place).links.add(link);
    }

    /** Adds a place of another area (its route may be null: a place left only through its NPCs). */
    void addPlace(Place place) {
        world.put(place.name, place);
    }

    /** Takes the hero to a place at once (an NPC's doing) and tells the hero's app the location changed. */
    void moveTo(Hero hero, String place) throws IOException {
        hero.place = place;
        hero.transitionEnd = 0;
        server.sendEvent(hero, Map.of("@type", "location-changed"));
    }

    /** The place the hero is at, once a route walked to its end has brought the hero there. */
    String arrive(Hero hero) {
        if (hero.transitionEnd != 0 && hero.transitionEnd <= StandInGameServer.now()) {
            hero.place = hero.destination;
            hero.transitionEnd = 0;
        }
        return hero.place;
    }

    @Override
    public Object answer(Hero hero, Request request) {
        String path = request.path;
        if (!path.startsWith("/api/location/")) {
            return null;
        }
        Place place = world.get(arrive(hero));
        if (path.startsWith("/api/location/monster/")) {
            return path.endsWith("/" + place.monster.get("id")) ? place.monster : Reply.status(404);
        }
        Map<String, String> form = request.form();
        boolean walking = hero.transitionEnd != 0;
        Map<String, Object> answer = new LinkedHashMap<>();
        String refusal = null;
        switch (path) {
            case "/api/location/":
                return location(hero);
            case "/api/location/select-route":
                if (walking) {
                    refusal = "You are on the way already";
                } else if (place.routeTo == null || !String.valueOf(world.get(place.routeTo).id).equals(form.get("routeId"))) {
                    refusal = "No such route";
                } else {
                    hero.destination = place.routeTo;
                    hero.transitionEnd = StandInGameServer.now() + place.routeSeconds;
                }
                break;
            case "/api/location/transition/cancel":
                if (!walking) {
                    refusal = "You are not on the way";
                }
                hero.transitionEnd = 0;
                break;
            case "/api/location/attack":
                if (walking) {
                    refusal = "You are on the way";
                } else if (hero.battleId > 0) {
                    refusal = "You are in a battle";
                } else if (!place.monster.get("id").equals(form.get("id"))) {
                    refusal = "The monster is gone";
                } else {
                    hero.battleId = nextBattleId++;
                    answer.put("battle_id", hero.battleId);
                }
                answer.put("player", server.playerInfo(hero));
                break;
            default:
                return Reply.status(404);
        }
        answer.put("success", refusal == null);
        answer.put("message", refusal);
        if (!path.equals("/api/location/attack")) {
            answer.put("location", location(hero));
        }
        return answer;
    }

    Map<String, Object> location(Hero hero) {
        Place place = world.get(hero.place);
        Map<String, Object> route = new LinkedHashMap<>();
        if (place.routeTo != null) {
            route.put("id", world.get(place.routeTo).id);
            route.put("name", place.routeTo);
            route.put("duration", place.routeSeconds);
        }
        List<Map<String, Object>> players = new ArrayList<>();
        for (Hero other : server.playing()) {
            if (other != hero && other.place.equals(hero.place)) {
                players.add(Map.of("playerId", other.id, "name", other.nick, "level", other.level,
                        "gender", other.gender, "job", other.job));
            }
        }
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("id", place.id);
        location.put("key", place.name.toLowerCase());
        location.put("name", place.name);
        location.put("player", server.playerInfo(hero));
        location.put("routes", route.isEmpty() ? List.of() : List.of(route));
        location.put("monsters", List.of(place.monster));
        location.put("transition_end", hero.transitionEnd);
        location.put("server_time", StandInGameServer.now());
        location.put("links", place.links);
        location.put("players", players);
        location.put("extras", true);
        location.put("battles", List.of());
        location.put("dropped_items", List.of());
        location.put("state", hero.transitionEnd != 0 ? "on the way to " + hero.destination : place.kind);
        location.put("locked", hero.transitionEnd != 0);
        location.put("busy", hero.battleId > 0);
        return location;
    }
}
