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
 * a monster or another player there, or joining a battle going on there against its monster, puts
 * the hero in a battle ({@link BattleArea}); what battles leave on the ground may be picked up.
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
        /** The items on the ground here (with "can_pick_up"). */
        final List<Map<String, Object>> dropped = new ArrayList<>();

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
    public Object answer(Hero hero, Request request) throws IOException {
        String path = request.path;
        if (!path.startsWith("/api/location/")) {
            return null;
        }
        Place place = world.get(arrive(hero));
        place.monster.putIfAbsent("avatar_url", server.icon("monster", place.monster.get("name")));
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
                refusal = busy(hero, walking);
                if (refusal == null && !place.monster.get("id").equals(form.get("id"))) {
                    refusal = "The monster is gone";
                } else if (refusal == null) {
                    answer.put("battle_id", server.battles.fightMonster(hero, place.name, place.monster));
                }
                answer.put("player", server.playerInfo(hero));
                break;
            case "/api/location/join-battle":
            case "/api/location/attack-player": {
                Hero other = null;
                refusal = busy(hero, walking);
                if (refusal == null && path.endsWith("join-battle")) {
                    refusal = server.battles.joinBattle(hero, Long.parseLong(form.getOrDefault("battleId", "0")));
                } else if (refusal == null) {
                    for (Hero there : server.playing()) {
                        if (there != hero && there.place.equals(hero.place) && String.valueOf(there.id).equals(form.get("id"))) {
                            other = there;
                        }
                    }
                    refusal = other == null ? "The player is gone" : other.battleId > 0 ? other.nick + " is in a battle" : null;
                }
                if (refusal == null && other != null) {
                    server.battles.fightPlayer(hero, other, place.name);
                }
                // The answer to both: in a battle now, or why not.
                answer.put("in_battle", refusal == null);
                answer.put("player_info", server.playerInfo(hero));
                answer.put("message", refusal);
                return answer;
            }
            case "/api/location/pick-up": {
                Map<String, Object> item = null;
                for (Map<String, Object> lying : place.dropped) {
                    if (String.valueOf(lying.get("id")).equals(form.get("itemId"))) {
                        item = lying;
                    }
                }
                refusal = walking ? "You are on the way" : item == null ? "The item is gone" : null;
                if (refusal == null) {
                    place.dropped.remove(item);
                    item.remove("can_pick_up");
                    hero.items.add(item);
                    answer.put("item_id", item.get("id"));
                    server.battles.reloadPlace(place.name);
                }
                break;
            }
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

    /** Why the hero can't start a fight now, or null. */
    private static String busy(Hero hero, boolean walking) {
        return walking ? "You are on the way" : hero.battleId > 0 ? "You are in a battle"
                : hero.hp < 1 ? "You are too weak to fight" : null;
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
                players.add(server.summary(other));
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
        location.put("battles", server.battles.lobbies(hero));
        location.put("dropped_items", place.dropped);
        location.put("state", hero.transitionEnd != 0 ? "on the way to " + hero.destination : place.kind);
        location.put("locked", hero.transitionEnd != 0);
        location.put("busy", hero.battleId > 0);
        return location;
    }
}
