package gameserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the Cave, an instance. In the
 * Village the Cave warden (a quest NPC, api/npc/cave-warden/{id}) nests the instance's team matcher
 * (api/npc/instance-entrance/{id}/teams/…, {@link Teams}); a started team goes into the Cave. The
 * Cave's ways on and out (api/npc/instance/{id}/: may the hero go on; proceed, abandon) lead to the
 * Cave depths and back to the Village; they answer only a hero standing at them.
 */
final class InstanceArea implements Area {
    static final String CAVE = "Cave";
    static final String DEPTHS = "Cave depths";

    private final LocationArea location;
    private final Teams teams;
    /** The Cave's ways on and out by id: where each stands, where it leads, and the request that takes it. */
    private final Map<Long, String[]> exits = new LinkedHashMap<>();

    InstanceArea(StandInGameServer server, LocationArea location) {
        this.location = location;
        location.addLink("Village", npc("generic", 2001, "Cave warden", "suffix", "cave-warden"));
        Map<String, Object> matcher = npc("instance-team-matcher", 2002, "Cave entrance", "area_name", CAVE);
        matcher.put("description", "Teams gather here to enter the <b>Cave</b>.");
        this.teams = new Teams(server, "instance-team-changed", "/api/npc/cave-warden/2001",
                "/api/npc/instance-entrance/2002/teams/", matcher, members -> {
                    for (Hero member : members) {
                        location.moveTo(member, CAVE);
                    }
                });
        location.addPlace(new LocationArea.Place(21, CAVE, "instance", null, 0, "Bat", 3));
        location.addPlace(new LocationArea.Place(22, DEPTHS, "instance", null, 0, "Cave troll", 6));
        exit(CAVE, DEPTHS, "proceed", npc("instance-proceed", 2011, "Go deeper", "subtitle", CAVE));
        exit(CAVE, "Village", "abandon", npc("instance-leave", 2012, "Leave the cave", "text", "Village"));
        exit(DEPTHS, "Village", "abandon", npc("instance-leave", 2013, "Leave the cave", "text", "Village"));
    }

    /** An NPC link: its "@type", id and name (also its title), and one key of its own (or a subtitle). */
    static Map<String, Object> npc(String type, long id, String name, String key, Object value) {
        Map<String, Object> npc = new LinkedHashMap<>();
        npc.put("@type", type);
        npc.put("id", id);
        npc.put("name", name);
        npc.put("title", name);
        npc.put("available", true);
        npc.put(key, value);
        return npc;
    }

    private void exit(String place, String to, String action, Map<String, Object> link) {
        exits.put((Long) link.get("id"), new String[] {place, to, action});
        location.addLink(place, link);
    }

    @Override
    public Object answer(Hero hero, Request request) throws IOException {
        Object team = teams.answer(hero, request);
        if (team != null || !request.path.startsWith("/api/npc/instance/")) {
            return team;
        }
        String[] parts = request.path.split("/");
        String[] exit = exits.get(Long.parseLong(parts[4]));
        if (exit == null) {
            return Reply.status(404);
        }
        // A way is taken by a hero standing at it, not fighting.
        boolean open = location.arrive(hero).equals(exit[0]) && hero.battleId == 0;
        String action = parts.length > 5 ? parts[5] : "";
        if (open && action.equals(exit[2])) {
            location.moveTo(hero, exit[1]);
        }
        return open;
    }
}
