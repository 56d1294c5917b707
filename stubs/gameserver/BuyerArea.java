package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the Village's buyer NPC
 * (api/npc/buyer/...): it lists the bag page by page (found by a part of the names) and buys an
 * item, or all the loot at once, for the items' sell price (each of a stack); an item without a
 * price is not bought.
 */
final class BuyerArea implements Area {
    private final StandInGameServer server;

    BuyerArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        location.addLink("Village", new LinkedHashMap<>(Map.of("@type", "buyer", "id", server.nextId(),
                "name", "Buyer", "available", true)));
    }

    @Override
    public Object answer(Hero hero, Request request) {
        if (!request.path.startsWith("/api/npc/buyer/")) {
            return null;
        }
        Map<String, String> form = request.form();
        switch (request.path) {
            case "/api/npc/buyer/summary": {
                Map<String, Object> summary = new LinkedHashMap<>();
                summary.put("player_info", server.playerInfo(hero));
                summary.put("items_count", hero.items.size());
                return summary;
            }
            case "/api/npc/buyer/content/initial":
            case "/api/npc/buyer/content/range":
                return StashArea.page(StashArea.named(hero.items, form.get("f")), form, request.path.endsWith("initial"));
            case "/api/npc/buyer/sell": {
                Map<String, Object> item = hero.item(Long.parseLong(form.get("item")));
                return sell(hero, item == null ? List.of() : List.of(item), false);
            }
            case "/api/npc/buyer/sell/bulk/loot": {
                List<Map<String, Object>> loot = new ArrayList<>();
                for (Map<String, Object> item : hero.items) {
                    if (Boolean.TRUE.equals(item.get("loot"))) {
                        loot.add(item);
                    }
                }
                return sell(hero, loot, true);
            }
            default:
                return Reply.status(404);
        }
    }

    /** Sells those of the items that have a price; a bulk sale reports how many went. */
    private Map<String, Object> sell(Hero hero, List<Map<String, Object>> items, boolean bulk) {
        int sold = 0;
        for (Map<String, Object> item : items) {
            int price = ((Number) item.getOrDefault("sell_price", 0)).intValue();
            if (price > 0) {
                hero.money += (long) price * ((Number) item.getOrDefault("count", 1)).intValue();
                hero.items.remove(item);
                sold++;
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("show_result", bulk || sold == 0);
        result.put("sold_count", sold);
        result.put("items_count", hero.items.size());
        result.put("money", hero.money);
        return result;
    }
}
