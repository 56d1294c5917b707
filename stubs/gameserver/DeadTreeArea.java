package gameserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the Village's dead tree
 * (api/npc/dead-tree/...): it takes bag items (not quest items) worth at least
 * {@link #RESET_PRICE} in sell price together, and for such a sacrifice lets the hero forget one
 * learned skill: its levels go back into skill points.
 */
final class DeadTreeArea implements Area {
    static final int RESET_PRICE = 10;

    /** The skill resets each hero has earned and not used. */
    private final Map<Hero, Integer> resets = new HashMap<>();

    DeadTreeArea(StandInGameServer server, LocationArea location) {
        location.addLink("Village", new LinkedHashMap<>(Map.of("@type", "dead-tree", "id", server.nextId(),
                "name", "Dead tree", "available", true)));
    }

    @Override
    public Object answer(Hero hero, Request request) {
        if (!request.path.startsWith("/api/npc/dead-tree")) {
            return null;
        }
        List<Map<String, Object>> chosen = chosen(hero, request.body);
        int worth = 0;
        for (Map<String, Object> item : chosen) {
            worth += ((Number) item.getOrDefault("sell_price", 0)).intValue() * ((Number) item.getOrDefault("count", 1)).intValue();
        }
        switch (request.path) {
            case "/api/npc/dead-tree":
                return offerable(hero);
            case "/api/npc/dead-tree/resettable": {
                List<Map<String, Object>> skills = new ArrayList<>();
                for (int id : hero.skills.keySet()) {
                    Map<String, Object> skill = new LinkedHashMap<>(Skills.byId(id));
                    // The skill definitions the app reads have no battle keys.
                    skill.keySet().removeAll(List.of("mana", "target", "power"));
                    skills.add(skill);
                }
                return skills;
            }
            case "/api/npc/dead-tree/preview": {
                Map<String, Object> preview = new LinkedHashMap<>();
                preview.put("description", worth >= RESET_PRICE ? "The tree will let you forget one skill for this."
                        : "The tree wants more: this is worth " + worth + " of " + RESET_PRICE + ".");
                preview.put("available", worth >= RESET_PRICE);
                return preview;
            }
            case "/api/npc/dead-tree/sacrifice": {
                boolean taken = worth >= RESET_PRICE;
                if (taken) {
                    hero.items.removeAll(chosen);
                    resets.merge(hero, 1, Integer::sum);
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("message", taken ? "The tree takes your gift: choose a skill to forget" : "The tree wants more");
                result.put("skill_reset", taken);
                result.put("items", offerable(hero));
                return result;
            }
            case "/api/npc/dead-tree/reset": {
                Integer skill = Integer.valueOf(request.form().get("skillId"));
                if (resets.getOrDefault(hero, 0) < 1 || !hero.skills.containsKey(skill)) {
                    return Reply.status(403);
                }
                resets.merge(hero, -1, Integer::sum);
                hero.skillPoints += hero.skills.remove(skill);
                hero.battleSkills.remove(skill);
                return offerable(hero);
            }
            default:
                return Reply.status(404);
        }
    }

    private static List<Map<String, Object>> offerable(Hero hero) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : hero.items) {
            if (!Boolean.TRUE.equals(item.get("quest_item"))) {
                items.add(item);
            }
        }
        return items;
    }

    /** The bag items that the form names (itemIds, once for each) and the tree takes. */
    private static List<Map<String, Object>> chosen(Hero hero, String form) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String pair : form.isEmpty() ? new String[0] : form.split("&")) {
            String[] field = pair.split("=", 2);
            Map<String, Object> item = field[0].equals("itemIds") && field.length == 2
                    ? hero.item(Long.parseLong(URLDecoder.decode(field[1], StandardCharsets.UTF_8))) : null;
            if (item != null && offerable(hero).contains(item) && !items.contains(item)) {
                items.add(item);
            }
        }
        return items;
    }
}
