package gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static gameserver.InstanceArea.npc;

/**
 * Part of the stand-in game server (not the game's own server): the arena. Its entrance in the
 * Village (api/arena: the terms; api/arena/enter: for the fee, into the Arena, a place with a route
 * back) and its schedule in the Arena (api/arena/schedule, api/arena/join). A tournament runs every
 * {@link #CYCLE} seconds from the server's start: registration is open for its first
 * {@link #REGISTRATION} seconds, the battle starts a minute after it closes; a hero in the Arena
 * joins once, for the tournament's fee.
 */
final class ArenaArea implements Area {
    static final String ARENA = "Arena";
    static final int ENTRANCE_FEE = 10;
    static final int TOURNAMENT_FEE = 5;
    static final int LEVEL = 1;
    static final long REGISTRATION = 600;
    static final long CYCLE = 720;

    private final StandInGameServer server;
    private final LocationArea location;
    private final long start = StandInGameServer.now();
    /** The heroes registered, by tournament (its number since the start). */
    private final Map<Long, List<Hero>> participants = new HashMap<>();

    ArenaArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        this.location = location;
        location.addLink("Village", npc("arena-entrance", 2201, "Arena entrance", "subtitle", ARENA));
        location.addPlace(new LocationArea.Place(25, ARENA, "arena", "Village", 10, "Sparring dummy", 1));
        location.addLink(ARENA, npc("arena-schedule", 2202, "Tournament schedule", "subtitle", "Tournament"));
    }

    @Override
    public Object answer(Hero hero, Request request) throws IOException {
        switch (request.path) {
            case "/api/arena": {
                Map<String, Object> terms = new LinkedHashMap<>();
                terms.put("entrance_fee", ENTRANCE_FEE);
                terms.put("flee_reduction_percent", 50);
                terms.put("dmg_reduction_percent", 25);
                terms.put("level_restriction", LEVEL);
                return terms;
            }
            case "/api/arena/enter": {
                String refusal = hero.level < LEVEL ? "Your level is too low"
                        : hero.money < ENTRANCE_FEE ? "Not enough money"
                        : !location.arrive(hero).equals("Village") ? "The arena is not here" : null;
                if (refusal == null) {
                    hero.money -= ENTRANCE_FEE;
                    location.moveTo(hero, ARENA);
                }
                return answer(hero, refusal);
            }
            case "/api/arena/schedule":
                return tournament(hero);
            case "/api/arena/join": {
                long cycle = cycle();
                String refusal = !canJoin(hero) ? "You can not join now" : null;
                if (refusal == null) {
                    hero.money -= TOURNAMENT_FEE;
                    participants.computeIfAbsent(cycle, c -> new ArrayList<>()).add(hero);
                }
                return answer(hero, refusal);
            }
            default:
                return null;
        }
    }

    private Map<String, Object> answer(Hero hero, String refusal) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", refusal == null);
        answer.put("error_message", refusal);
        answer.put("tournament_info", tournament(hero));
        return answer;
    }

    private long cycle() {
        return (StandInGameServer.now() - start) / CYCLE;
    }

    private boolean canJoin(Hero hero) {
        long opens = start + cycle() * CYCLE;
        return StandInGameServer.now() < opens + REGISTRATION && location.arrive(hero).equals(ARENA)
                && !participants.getOrDefault(cycle(), List.of()).contains(hero) && hero.money >= TOURNAMENT_FEE;
    }

    private Map<String, Object> tournament(Hero hero) {
        long opens = start + cycle() * CYCLE;
        List<Map<String, Object>> joined = new ArrayList<>();
        for (Hero participant : participants.getOrDefault(cycle(), List.of())) {
            joined.add(server.summary(participant));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("fee", TOURNAMENT_FEE);
        info.put("registration_opens_at", opens);
        info.put("registration_closes_at", opens + REGISTRATION);
        info.put("battle_starts_at", opens + REGISTRATION + 60);
        info.put("server_time", StandInGameServer.now());
        info.put("can_join", canJoin(hero));
        info.put("participants", joined);
        return info;
    }
}
