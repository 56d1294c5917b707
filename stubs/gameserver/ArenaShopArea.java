package gameserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in game server (not the game's own server): the Village's arena ear shop
 * (api/npc/arenashop-ears/...): the ears a hero cut off foes in the arena ({@link #giveEar}) are
 * listed page by page and bought for {@link #EAR_POINTS} arena points each, which the arena
 * rewards shop ({@link ShopArea}) takes.
 */
final class ArenaShopArea implements Area {
    static final int EAR_POINTS = 10;

    private final StandInGameServer server;
    /** The ids of the items that are ears. */
    private final Set<Long> ears = new HashSet<>();

    ArenaShopArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        location.addLink("Village", new LinkedHashMap<>(Map.of("@type", "arenashop-ears", "id", server.nextId(),
                "name", "Ear collector", "available", true)));
    }

    /** Puts the ear of a foe beaten in the arena into the hero's bag. */
    void giveEar(Hero hero, String foe) {
        Map<String, Object> ear = Items.item(server, "Ear of " + foe, "LOOT", 0);
        ear.put("description", "Cut off " + foe + " in the arena");
        ears.add((Long) ear.get("id"));
        hero.items.add(ear);
    }

    @Override
    public Object answer(Hero hero, Request request) {
        if (!request.path.startsWith("/api/npc/arenashop-ears/")) {
            return null;
        }
        List<Map<String, Object>> held = new ArrayList<>();
        for (Map<String, Object> item : hero.items) {
            if (ears.contains(((Number) item.get("id")).longValue())) {
                held.add(item);
            }
        }
        Map<String, String> form = request.form();
        switch (request.path) {
            case "/api/npc/arenashop-ears/summary": {
                Map<String, Object> summary = new LinkedHashMap<>();
                summary.put("arena_points", hero.arenaPoints);
                summary.put("items_count", held.size());
                summary.put("player_info", server.playerInfo(hero));
                return summary;
            }
            case "/api/npc/arenashop-ears/initial":
            case "/api/npc/arenashop-ears/range":
                return StashArea.page(held, form, request.path.endsWith("initial"));
            case "/api/npc/arenashop-ears/sell": {
                Map<String, Object> ear = hero.item(Long.parseLong(form.get("item")));
                boolean sold = ear != null && held.remove(ear);
                if (sold) {
                    hero.items.remove(ear);
                    hero.arenaPoints += EAR_POINTS;
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("success", true);
                result.put("sold_count", sold ? 1 : 0);
                result.put("remaining", held.size());
                result.put("arena_points", hero.arenaPoints);
                return result;
            }
            default:
                return Reply.status(404);
        }
    }
}
