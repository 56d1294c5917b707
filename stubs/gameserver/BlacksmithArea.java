package gameserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Part of the stand-in game server (not the game's own server): the Village's blacksmith
 * (api/npc/blacksmith/...), three NPCs at one forge. Repair: an item with durability is mended to
 * its maximum for {@link #REPAIR_PRICE} money a point. Refine: a weapon or armour goes up one
 * level (+1 damage or armour) for money and, from +2 on, steel (the bag's "Steel", which the gold
 * shop sells); up to +3 it always works, above that the chance falls and a failed refine destroys
 * the item unless it was insured (for the price again). Socket enchant: one of the bag's runes is
 * set into a free socket of an item for {@link #ENCHANT_PRICE} money. A preview shows the item as
 * it would come out.
 */
final class BlacksmithArea implements Area {
    static final int REPAIR_PRICE = 2;
    static final int ENCHANT_PRICE = 15;
    static final int MAX_LEVEL = 10;
    private static final Set<String> NOT_REFINABLE = Set.of("LOOT", "MISC", "RUNE", "KEY", "ARROW");

    private final StandInGameServer server;
    private final Random luck = new Random();

    BlacksmithArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        String[][] smiths = {{"blacksmith-repair", "Blacksmith: repairs"}, {"blacksmith-refine", "Blacksmith: refining"},
                {"blacksmith-socket-enchant", "Blacksmith: sockets"}};
        for (String[] smith : smiths) {
            location.addLink("Village", new LinkedHashMap<>(Map.of("@type", smith[0], "id", server.nextId(),
                    "name", smith[1], "available", true)));
        }
    }

    @Override
    public Object answer(Hero hero, Request request) {
        if (!request.path.startsWith("/api/npc/blacksmith")) {
            return null;
        }
        Map<String, String> form = request.form();
        Map<String, Object> item = form.containsKey("item") ? hero.item(Long.parseLong(form.get("item")))
                : form.containsKey("items") ? hero.item(Long.parseLong(form.get("items"))) : null;
        switch (request.path) {
            case "/api/npc/blacksmith":
                return repairs(hero);
            case "/api/npc/blacksmith/repair": {
                long cost = item == null ? 0 : repairCost(item);
                if (cost > 0 && cost <= hero.money) {
                    hero.money -= cost;
                    item.put("durability", item.get("max_durability"));
                    changed(item);
                }
                return repairs(hero);
            }
            case "/api/npc/blacksmith/refine":
                return request.isPost() ? refine(hero, item, form) : refines(hero);
            case "/api/npc/blacksmith/refine/preview":
                return item == null || !current(item, form) ? Reply.status(404) : refined(item, true);
            case "/api/npc/blacksmith/enchant":
                return request.isPost() ? enchant(hero, item) : enchants(hero);
            case "/api/npc/blacksmith/enchant/preview":
                return item == null || freeSockets(item) < 1 ? Reply.status(404) : enchanted(hero, item, true);
            default:
                return Reply.status(404);
        }
    }

    private static int number(Map<String, Object> item, String key) {
        return ((Number) item.getOrDefault(key, 0)).intValue();
    }

    private static long repairCost(Map<String, Object> item) {
        return (long) REPAIR_PRICE * (number(item, "max_durability") - number(item, "durability"));
    }

    /** The blacksmith's answer with the items (each with its costs) and the hero's info and steel. */
    private Map<String, Object> content(Hero hero, List<Map<String, Object>> items, boolean steel) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("items", items);
        content.put("player_info", server.playerInfo(hero));
        if (steel) {
            content.put("steel", steel(hero));
        }
        return content;
    }

    private Map<String, Object> repairs(Hero hero) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : hero.items) {
            if (number(item, "max_durability") > 0) {
                Map<String, Object> row = new LinkedHashMap<>(item);
                row.put("repair_cost", repairCost(item));
                items.add(row);
            }
        }
        return content(hero, items, false);
    }

    private static int steel(Hero hero) {
        int steel = 0;
        for (Map<String, Object> item : hero.items) {
            steel += "Steel".equals(item.get("name")) ? number(item, "count") : 0;
        }
        return steel;
    }

    private static void spendSteel(Hero hero, int amount) {
        for (Iterator<Map<String, Object>> items = hero.items.iterator(); items.hasNext() && amount > 0; ) {
            Map<String, Object> item = items.next();
            if ("Steel".equals(item.get("name"))) {
                int used = Math.min(amount, number(item, "count"));
                amount -= used;
                item.put("count", number(item, "count") - used);
                if (number(item, "count") == 0) {
                    items.remove();
                }
            }
        }
    }

    private static boolean current(Map<String, Object> item, Map<String, String> form) {
        return String.valueOf(number(item, "upgrade_level")).equals(form.get("level"));
    }

    /** A refine's price in money (0 at the top level), in steel, and its chance in percent. */
    private static int[] refinePrice(Map<String, Object> item) {
        int level = number(item, "upgrade_level");
        return new int[] {level < MAX_LEVEL ? 10 * (level + 1) : 0, Math.max(0, level - 1),
                level < 3 ? 100 : Math.max(10, 100 - 20 * (level - 2))};
    }

    /** The item with its refine's price, or (preview) as the refine would make it. */
    private static Map<String, Object> refined(Map<String, Object> item, boolean preview) {
        Map<String, Object> row = new LinkedHashMap<>(item);
        int[] price = refinePrice(item);
        row.put("enchant_cost", price[0]);
        row.put("steel_requirement", price[1]);
        row.put("success_chance", price[2]);
        if (preview) {
            raise(row);
            row.put("insurance_available", price[2] < 100);
        }
        return row;
    }

    /** A changed item gets a new version, so that the app shows it again. */
    private static void changed(Map<String, Object> item) {
        item.put("version", number(item, "version") + 1);
    }

    private static void raise(Map<String, Object> item) {
        changed(item);
        item.put("upgrade_level", number(item, "upgrade_level") + 1);
        for (String key : item.containsKey("max_dmg") ? new String[] {"min_dmg", "max_dmg"} : new String[] {"bonus_armor"}) {
            item.put(key, number(item, key) + 1);
        }
        Items.withTotals(item);
    }

    private Map<String, Object> refines(Hero hero) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : hero.items) {
            if (!NOT_REFINABLE.contains(String.valueOf(item.get("type")))) {
                items.add(refined(item, false));
            }
        }
        return content(hero, items, true);
    }

    private Map<String, Object> refine(Hero hero, Map<String, Object> item, Map<String, String> form) {
        boolean insured = Boolean.parseBoolean(form.get("insurance"));
        int[] price = item == null ? null : refinePrice(item);
        long cost = price == null ? 0 : (long) price[0] * (insured && price[2] < 100 ? 2 : 1);
        String refusal = item == null || !current(item, form) || price[0] == 0 ? "This item can't be refined"
                : hero.money < cost ? "Not enough money" : steel(hero) < price[1] ? "Not enough steel" : null;
        boolean refined = false;
        if (refusal == null) {
            hero.money -= cost;
            spendSteel(hero, price[1]);
            refined = luck.nextInt(100) < price[2];
            if (refined) {
                raise(item);
            } else if (!insured) {
                hero.items.remove(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", refusal == null);
        answer.put("refine_success", refined);
        answer.put("insurance", insured);
        answer.put("message", refined ? item.get("name") + " is now +" + item.get("upgrade_level") : refusal);
        answer.put("content", refines(hero));
        return answer;
    }

    private static int freeSockets(Map<String, Object> item) {
        Object runes = item.get("runes");
        return number(item, "sockets") - (runes == null ? 0 : ((List<?>) runes).size());
    }

    private static Map<String, Object> rune(Hero hero) {
        for (Map<String, Object> item : hero.items) {
            if ("RUNE".equals(item.get("type"))) {
                return item;
            }
        }
        return null;
    }

    /** The item with its enchant's price, or (preview) with the bag's first rune set in. */
    private static Map<String, Object> enchanted(Hero hero, Map<String, Object> item, boolean preview) {
        Map<String, Object> row = new LinkedHashMap<>(item);
        row.put("enchant_cost", freeSockets(item) > 0 ? ENCHANT_PRICE : 0);
        row.put("steel_requirement", 0);
        row.put("success_chance", 100);
        Map<String, Object> rune = rune(hero);
        if (preview && rune != null) {
            List<Object> runes = new ArrayList<>((List<?>) item.getOrDefault("runes", List.of()));
            runes.add(rune);
            row.put("runes", runes);
        }
        return row;
    }

    private Map<String, Object> enchants(Hero hero) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : hero.items) {
            if (number(item, "sockets") > 0) {
                items.add(enchanted(hero, item, false));
            }
        }
        return content(hero, items, true);
    }

    private Map<String, Object> enchant(Hero hero, Map<String, Object> item) {
        Map<String, Object> rune = rune(hero);
        String refusal = item == null || freeSockets(item) < 1 ? "No free socket"
                : rune == null ? "You have no rune to set" : hero.money < ENCHANT_PRICE ? "Not enough money" : null;
        if (refusal == null) {
            hero.money -= ENCHANT_PRICE;
            hero.items.remove(rune);
            List<Object> runes = new ArrayList<>((List<?>) item.getOrDefault("runes", List.of()));
            runes.add(rune);
            item.put("runes", runes);
            changed(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", refusal == null);
        answer.put("finished", refusal == null && freeSockets(item) == 0);
        answer.put("message", refusal == null ? rune.get("name") + " is set in " + item.get("name") : refusal);
        answer.put("content", enchants(hero));
        return answer;
    }
}
