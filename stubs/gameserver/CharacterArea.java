package gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in game server (not the game's own server): the character's screens. The
 * equipment (api/equipment/, on, off, disarm), the stats (api/player/stats), the premium switch
 * (api/premium/hide), the backpack (api/backpack/, drop) and its items (api/item/details, use,
 * stack, socket), and another player's details (api/player/{playerId}). What a hero wears, its base
 * stats and its premium switch are kept here, per hero; the bag is the hero's items, and what is
 * worn leaves the bag until it is taken off.
 */
final class CharacterArea implements Area {
    /** The stats, as the stat editor sends them; each starts at 1. */
    static final String[] STATS = {"STR", "AGI", "DEX", "VIT", "WIS", "LUK"};
    /** What a hero can carry. */
    static final int MAX_WEIGHT = 100;
    /** Weapons that take both hands. */
    private static final Set<String> TWO_HANDED = Set.of("SWORD_2H", "SPEAR_2H", "AXE_2H", "STAFF_2H", "KATAR", "SCYTHE");

    /** An item worn and the slots it takes, its own slot first. */
    private static final class Worn {
        final Map<String, Object> item;
        final List<String> slots;

        Worn(Map<String, Object> item, List<String> slots) {
            this.item = item;
            this.slots = slots;
        }
    }

    /** A hero's equipment, base stats, premium switch and the refusals not yet shown. */
    private static final class Gear {
        final List<Worn> worn = new ArrayList<>();
        final Map<String, Integer> stats = new LinkedHashMap<>();
        boolean premiumHidden;
        final List<String> warnings = new ArrayList<>();

        Gear() {
            for (String stat : STATS) {
                stats.put(stat, 1);
            }
        }
    }

    private final StandInGameServer server;
    private final Map<Hero, Gear> gear = new HashMap<>();

    CharacterArea(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public Object answer(Hero hero, Request request) throws IOException {
        Gear gear = this.gear.computeIfAbsent(hero, h -> new Gear());
        String path = request.path;
        switch (path) {
            case "/api/equipment/":
                return equipment(hero, gear);
            case "/api/equipment/on":
                return equip(hero, gear, request.param("itemId"), request.param("slot"));
            case "/api/equipment/off":
                takeOff(hero, gear, request.param("slot"));
                return equipment(hero, gear);
            case "/api/equipment/disarm":
                takeOff(hero, gear, null);
                return equipment(hero, gear);
            case "/api/player/stats":
                return spend(hero, gear, request);
            case "/api/premium/hide":
                gear.premiumHidden = Boolean.parseBoolean(request.param("hide"));
                return equipment(hero, gear);
            case "/api/backpack/":
                return backpack(hero);
            case "/api/backpack/drop":
                return hero.items.remove(hero.item(id(request, "itemId"))) ? backpack(hero) : Reply.status(404);
            case "/api/item/details":
                return details(id(request, "itemId"));
            case "/api/item/use":
                return use(hero, hero.item(id(request, "itemId")));
            case "/api/item/stack":
                return stack(hero, hero.item(id(request, "itemId")));
            case "/api/item/socket":
                return socket(hero, hero.item(id(request, "itemId")), request.param("runeId"));
            default:
                if (path.matches("/api/player/\\d+")) {
                    return player(Long.parseLong(path.substring("/api/player/".length())));
                }
                return null;
        }
    }

    private static long id(Request request, String name) {
        return Long.parseLong(request.param(name));
    }

    /** The slots an item of this type goes in: none for loot, runes and the like. */
    static List<String> slotsOf(Object type) {
        switch (String.valueOf(type)) {
            case "ARMOR":
            case "BOOTS":
            case "GLOVES":
            case "HEAD":
            case "LOW_HEAD":
                return List.of((String) type);
            case "SHIELD":
            case "ARROW":
                return List.of("OFF_HAND");
            case "LOOT":
            case "MISC":
            case "RUNE":
            case "KEY":
                return List.of();
            default:
                return List.of("HAND");
        }
    }

    private static int number(Map<String, Object> item, String key) {
        Object value = item.get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** The player's info with the stats, as the character's screens read it. */
    private Map<String, Object> info(Hero hero, Gear gear) {
        Map<String, Object> info = server.playerInfo(hero);
        int carrying = 0;
        for (Map<String, Object> item : hero.items) {
            carrying += number(item, "weight") * number(item, "count");
        }
        info.put("carryingWeight", carrying);
        info.put("maxWeight", MAX_WEIGHT);
        stats(gear, info);
        return info;
    }

    /** Puts the base stats and the bonuses of what is worn under the keys the player's models read. */
    private static void stats(Gear gear, Map<String, Object> into) {
        for (String stat : STATS) {
            String name = stat.charAt(0) + stat.substring(1).toLowerCase();
            int bonus = 0;
            for (Worn worn : gear.worn) {
                bonus += number(worn.item, "bonus_" + stat.toLowerCase());
            }
            into.put("base" + name, gear.stats.get(stat));
            into.put("bonus" + name, bonus);
        }
    }

    private static Map<String, Object> equipInfo(Hero hero, Map<String, Object> item, List<String> slots) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("equippable", number(item, "required_level") <= hero.level);
        info.put("applicable_slots", slotsOf(item.get("type")));
        info.put("equipped_slots", slots);
        info.put("item", item);
        return info;
    }

    /** What is worn and what in the bag could be; the refusals since the last look are its warnings. */
    private Map<String, Object> equipment(Hero hero, Gear gear) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Worn worn : gear.worn) {
            items.add(equipInfo(hero, worn.item, worn.slots));
        }
        for (Map<String, Object> item : hero.items) {
            if (!slotsOf(item.get("type")).isEmpty()) {
                items.add(equipInfo(hero, item, List.of()));
            }
        }
        Map<String, Object> equipment = new LinkedHashMap<>();
        equipment.put("items", items);
        equipment.put("warnings", new ArrayList<>(gear.warnings));
        gear.warnings.clear();
        equipment.put("info", info(hero, gear));
        equipment.put("premium", gear.premiumHidden);
        return equipment;
    }

    /**
     * Puts a bag item on in that slot, taking off what held it; an item that doesn't fit is
     * refused, with the reason among the answer's warnings.
     */
    private Object equip(Hero hero, Gear gear, String itemId, String slot) {
        Map<String, Object> item = hero.item(Long.parseLong(itemId));
        if (item == null) {
            return Reply.status(404);
        }
        String name = (String) item.get("name");
        String refusal = !slotsOf(item.get("type")).contains(slot) ? name + " does not fit there"
                : number(item, "required_level") > hero.level ? name + " needs level " + number(item, "required_level")
                : null;
        if (refusal != null) {
            gear.warnings.add(refusal);
            return equipment(hero, gear);
        }
        List<String> slots = TWO_HANDED.contains(item.get("type")) ? List.of(slot, "OFF_HAND") : List.of(slot);
        for (String taken : slots) {
            takeOff(hero, gear, taken);
        }
        hero.items.remove(item);
        gear.worn.add(new Worn(item, slots));
        return equipment(hero, gear);
    }

    /** Puts what takes this slot (everything, for null) back into the bag. */
    private static void takeOff(Hero hero, Gear gear, String slot) {
        for (Worn worn : new ArrayList<>(gear.worn)) {
            if (slot == null || worn.slots.contains(slot)) {
                gear.worn.remove(worn);
                hero.items.add(worn.item);
            }
        }
    }

    /**
     * Raises the base stats to the values sent, each step paid for at the value's cost (2, and one
     * more every ten points); a lower value, one past the cap or more than the points is refused (400).
     */
    private Object spend(Hero hero, Gear gear, Request request) throws IOException {
        Map<?, ?> wanted = request.json();
        int cap = hero.level > 99 ? 120 : 99;
        int cost = 0;
        for (String stat : STATS) {
            int from = gear.stats.get(stat);
            int to = wanted.containsKey(stat) ? ((Number) wanted.get(stat)).intValue() : from;
            if (to < from || to > cap) {
                return Reply.status(400);
            }
            for (int value = from; value < to; value++) {
                cost += 2 + (value - 1) / 10;
            }
        }
        if (cost > hero.statPoints) {
            return Reply.status(400);
        }
        hero.statPoints -= cost;
        for (String stat : STATS) {
            if (wanted.containsKey(stat)) {
                gear.stats.put(stat, ((Number) wanted.get(stat)).intValue());
            }
        }
        return equipment(hero, gear);
    }

    private Map<String, Object> backpack(Hero hero) {
        Map<String, Object> backpack = new LinkedHashMap<>();
        Map<String, Object> info = info(hero, gear.get(hero));
        backpack.put("character", info);
        backpack.put("items", hero.items);
        backpack.put("used_capacity", info.get("carryingWeight"));
        return backpack;
    }

    /** One of a hero's items, in the bag or worn, or 404. */
    private Object details(long itemId) {
        for (Hero hero : server.playing()) {
            if (hero.item(itemId) != null) {
                return hero.item(itemId);
            }
            for (Worn worn : gear.getOrDefault(hero, new Gear()).worn) {
                if (((Number) worn.item.get("id")).longValue() == itemId) {
                    return worn.item;
                }
            }
        }
        return Reply.status(404);
    }

    /** A usable item (the potion) heals up to {@link Items#POTION_HEAL} hp; one of its stack is gone. */
    private Object use(Hero hero, Map<String, Object> item) {
        if (item == null) {
            return Reply.status(404);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        boolean usable = Boolean.TRUE.equals(item.get("usable"));
        if (usable) {
            hero.hp = Math.min(hero.maxHp, hero.hp + Items.POTION_HEAL);
            consume(hero, item);
        }
        answer.put("success", usable);
        answer.put("brief_message", usable ? "You use the " + item.get("name") + ": " + hero.hp + "/" + hero.maxHp + " hp"
                : item.get("name") + " can not be used");
        answer.put("player_backpack", backpack(hero));
        return answer;
    }

    private static void consume(Hero hero, Map<String, Object> item) {
        count(item, number(item, "count") - 1);
        if (number(item, "count") == 0) {
            hero.items.remove(item);
        }
    }

    /** Sets an item's count; a changed item gets a new version, by which the app's lists redraw it. */
    private static void count(Map<String, Object> item, int count) {
        item.put("count", count);
        item.put("version", number(item, "version") + 1);
    }

    /** Gathers the bag's like items into this one, up to its stack; an item that doesn't stack is refused (400). */
    private Object stack(Hero hero, Map<String, Object> item) {
        if (item == null || number(item, "max_stack") < 2) {
            return Reply.status(400);
        }
        for (Map<String, Object> other : new ArrayList<>(hero.items)) {
            int room = number(item, "max_stack") - number(item, "count");
            if (other != item && room > 0 && other.get("name").equals(item.get("name"))) {
                int moved = Math.min(room, number(other, "count"));
                count(item, number(item, "count") + moved);
                count(other, number(other, "count") - moved);
                if (number(other, "count") == 0) {
                    hero.items.remove(other);
                }
            }
        }
        return backpack(hero);
    }

    /**
     * Without a rune: the bag's runes that fit the item (none when its sockets are full). With one:
     * the rune goes from the bag into the item's runes; one that doesn't fit is refused (400).
     */
    private Object socket(Hero hero, Map<String, Object> item, String runeId) {
        if (item == null) {
            return Reply.status(404);
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> runes = (List<Map<String, Object>>) item.computeIfAbsent("runes", k -> new ArrayList<>());
        boolean free = runes.size() < number(item, "sockets");
        if (runeId == null) {
            List<Map<String, Object>> fitting = new ArrayList<>();
            for (Map<String, Object> rune : hero.items) {
                if (free && "RUNE".equals(rune.get("type"))) {
                    fitting.add(rune);
                }
            }
            return fitting;
        }
        Map<String, Object> rune = hero.item(Long.parseLong(runeId));
        if (!free || rune == null || !"RUNE".equals(rune.get("type"))) {
            return Reply.status(400);
        }
        Map<String, Object> socketed = new LinkedHashMap<>(rune);
        socketed.put("count", 1);
        runes.add(socketed);
        item.put("version", number(item, "version") + 1);
        consume(hero, rune);
        return backpack(hero);
    }

    /** Another player's details: level, place, stats and what is worn (each with its slots). */
    private Object player(long playerId) {
        for (Hero hero : server.playing()) {
            if (hero.id == playerId) {
                Gear gear = this.gear.computeIfAbsent(hero, h -> new Gear());
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("id", hero.id);
                details.put("username", hero.nick);
                details.put("avatar", server.icon("player", hero.id));
                details.put("level", hero.level);
                details.put("gender", hero.gender);
                details.put("job", hero.job);
                details.put("locationName", hero.place);
                details.put("hp", hero.hp);
                details.put("maxHp", hero.maxHp);
                details.put("mana", hero.mana);
                details.put("maxMana", hero.maxMana);
                stats(gear, details);
                List<Map<String, Object>> equipped = new ArrayList<>();
                for (Worn worn : gear.worn) {
                    Map<String, Object> item = new LinkedHashMap<>(worn.item);
                    item.put("equipped_slots", worn.slots);
                    equipped.add(item);
                }
                details.put("equippedItems", equipped);
                return details;
            }
        }
        return Reply.status(404);
    }
}
