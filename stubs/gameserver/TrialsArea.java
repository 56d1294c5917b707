package gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static gameserver.InstanceArea.npc;

/**
 * Part of the stand-in game server (not the game's own server): the trials. In the Village the
 * Trials keeper (a quest NPC, api/npc/trials-keeper/{id}) nests the trials' team matcher
 * (api/npc/trials-entrance/{id}/teams/…, {@link Teams}); a started team goes into the Trials hall.
 * Its doors (api/npc/trials/{id}/: may the hero go on; proceed with the door's path) lead from room
 * to room, the hall and the chamber by turns, each room passed counting for the hero; abandoning
 * (api/npc/trials/{id}/abandon) leads back to the Village. The Village's ladder
 * (api/npc/trials-ladder/trials) ranks the heroes by the most rooms passed in one run.
 */
final class TrialsArea implements Area {
    static final String HALL = "Trials hall";
    static final String CHAMBER = "Trials chamber";

    private final StandInGameServer server;
    private final LocationArea location;
    private final Teams teams;
    /** The doors and ways out by id: where each stands, where it leads, its path (0 for a way out). */
    private final Map<Long, Object[]> exits = new HashMap<>();
    /** Rooms passed in the hero's run, and the most in any run. */
    private final Map<Hero, Integer> rooms = new HashMap<>();
    private final Map<Hero, Integer> best = new LinkedHashMap<>();

    TrialsArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        this.location = location;
        this.teams = new Teams(server, "trials-team-changed", "/api/npc/trials-keeper/2101",
                "/api/npc/trials-entrance/2102/teams/", npc("trials-team-matcher", 2102, "Trials entrance", "subtitle", "Trials"),
                members -> {
                    for (Hero member : members) {
                        rooms.put(member, 0);
                        location.moveTo(member, HALL);
                    }
                });
        location.addLink("Village", npc("generic", 2101, "Trials keeper", "suffix", "trials-keeper"));
        location.addLink("Village", npc("trials-ladder", 2121, "Trials ladder", "ladder_id", "trials"));
        location.addPlace(new LocationArea.Place(23, HALL, "trials", null, 0, "Guardian", 4));
        location.addPlace(new LocationArea.Place(24, CHAMBER, "trials", null, 0, "Warden", 6));
        exit(HALL, CHAMBER, 1, npc("trials-choose-room", 2111, "Left door", "path", 1));
        exit(HALL, CHAMBER, 2, npc("trials-choose-room", 2112, "Right door", "path", 2));
        exit(CHAMBER, HALL, 1, npc("trials-choose-room", 2113, "Next door", "path", 1));
        exit(HALL, "Village", 0, npc("trials-abandon", 2114, "Abandon the trials", "text", HALL));
        exit(CHAMBER, "Village", 0, npc("trials-abandon", 2115, "Abandon the trials", "text", CHAMBER));
    }

    private void exit(String place, String to, int path, Map<String, Object> link) {
        exits.put((Long) link.get("id"), new Object[] {place, to, path});
        location.addLink(place, link);
    }

    @Override
    public Object answer(Hero hero, Request request) throws IOException {
        if (request.path.equals("/api/npc/trials-ladder/trials")) {
            return ladder();
        }
        Object team = teams.answer(hero, request);
        if (team != null || !request.path.startsWith("/api/npc/trials/")) {
            return team;
        }
        String[] parts = request.path.split("/");
        Object[] exit = exits.get(Long.parseLong(parts[4]));
        if (exit == null) {
            return Reply.status(404);
        }
        int door = (Integer) exit[2];
        // A door or way out is taken by a hero standing at it, not fighting.
        boolean open = location.arrive(hero).equals(exit[0]) && hero.battleId == 0;
        String action = parts.length > 5 ? parts[5] : "";
        if (action.equals("proceed")) {
            open = open && door > 0 && String.valueOf(door).equals(request.form().get("path"));
            if (open) {
                int passed = rooms.getOrDefault(hero, 0) + 1;
                rooms.put(hero, passed);
                best.put(hero, Math.max(passed, best.getOrDefault(hero, 0)));
            }
        } else if (action.equals("abandon")) {
            open = open && door == 0;
        }
        if (open && !action.isEmpty()) {
            location.moveTo(hero, (String) exit[1]);
        }
        return open;
    }

    private Map<String, Object> ladder() {
        List<Map.Entry<Hero, Integer>> ranked = new ArrayList<>(best.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<Hero, Integer> entry : ranked) {
            entries.add(Map.of("player", server.summary(entry.getKey()), "result", entry.getValue()));
        }
        Map<String, Object> ladder = new LinkedHashMap<>();
        ladder.put("description", "Rooms passed in one run of the <b>trials</b>");
        ladder.put("entries", entries);
        return ladder;
    }
}
