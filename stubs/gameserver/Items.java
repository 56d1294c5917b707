package gameserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the items it hands out, as maps
 * with the keys the app's item data reads (snake_case), each with an id of its own.
 */
final class Items {
    private Items() {
    }

    /** A plain item of this type, one of a stack of one. */
    static Map<String, Object> item(StandInGameServer server, String name, String type, int sellPrice) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", server.nextId());
        item.put("name", name);
        item.put("type", type);
        item.put("weight", 1);
        item.put("sell_price", sellPrice);
        item.put("count", 1);
        item.put("max_stack", 1);
        item.put("icon", server.icon("item", type));
        return item;
    }

    /**
     * The keys the app's item rows read beside the item's own: whether it breaks (where it has
     * durability) and its totals of damage and armour (the item's own, as the stand-in adds no
     * other bonus). Answers the item.
     */
    static Map<String, Object> withTotals(Map<String, Object> item) {
        item.put("breakable", item.containsKey("max_durability"));
        for (String key : new String[] {"min_dmg", "max_dmg", "bonus_armor"}) {
            if (item.containsKey(key)) {
                item.put("total_" + key, item.get(key));
            }
        }
        return item;
    }

    /** The Village shop's potion: used, it heals {@link #POTION_HEAL} hp; potions stack. */
    static Map<String, Object> potion(StandInGameServer server) {
        Map<String, Object> potion = item(server, "Potion", "MISC", StandInGameServer.POTION_COST / 2);
        potion.put("usable", true);
        potion.put("max_stack", 20);
        potion.put("description", "Heals " + POTION_HEAL + " hp");
        return potion;
    }

    static final int POTION_HEAL = 30;

    /** What a new hero carries: a weapon that fits the hand, some loot and a rune. */
    static List<Map<String, Object>> startBag(StandInGameServer server) {
        Map<String, Object> sword = item(server, "Wooden sword", "SWORD_1H", 10);
        sword.put("min_dmg", 2);
        sword.put("max_dmg", 4);
        sword.put("required_level", 1);
        sword.put("durability", 20);
        sword.put("max_durability", 20);
        sword.put("sockets", 1);
        withTotals(sword);
        Map<String, Object> tail = item(server, "Rat tail", "LOOT", 3);
        tail.put("loot", true);
        tail.put("max_stack", 50);
        Map<String, Object> rune = item(server, "Small rune", "RUNE", 5);
        // Breakable, so that the item it is set in keeps breaking: an unbreakable rune makes its
        // item unbreakable.
        rune.put("breakable", true);
        return List.of(sword, tail, rune);
    }
}
