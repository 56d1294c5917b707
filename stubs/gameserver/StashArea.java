package gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the Village's stash NPC
 * (api/npc/stash/...): each hero's stash of items and money, kept apart from the bag. Items move
 * between the bag and the stash within each side's capacity (in items; quest items stay in the
 * bag), money between the hero's purse and the stash; both sides are listed page by page, found
 * by a part of their names.
 */
final class StashArea implements Area {
    static final int STASH_CAPACITY = 40;
    static final int BACKPACK_CAPACITY = 40;

    private final StandInGameServer server;
    private final Map<Hero, List<Map<String, Object>>> stashes = new HashMap<>();
    private final Map<Hero, Long> stashMoney = new HashMap<>();

    StashArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        location.addLink("Village", new LinkedHashMap<>(Map.of("@type", "stash", "id", server.nextId(),
                "name", "Stash", "available", true)));
    }

    @Override
    public Object answer(Hero hero, Request request) {
        if (!request.path.startsWith("/api/npc/stash")) {
            return null;
        }
        List<Map<String, Object>> stash = stashes.computeIfAbsent(hero, h -> new ArrayList<>());
        Map<String, String> form = request.form();
        switch (request.path) {
            case "/api/npc/stash/summary":
                return summary(hero, stash);
            case "/api/npc/stash/content/initial":
            case "/api/npc/stash/content/range": {
                boolean inStash = Boolean.parseBoolean(form.get("stash"));
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> item : named(inStash ? stash : hero.items, form.get("f"))) {
                    Map<String, Object> row = new LinkedHashMap<>(item);
                    row.put("stash", inStash);
                    row.put("can_pick_up", !inStash || hero.items.size() < BACKPACK_CAPACITY);
                    shown.add(row);
                }
                return page(shown, form, request.path.endsWith("initial"));
            }
            case "/api/npc/stash":
                return transfer(hero, stash, Long.parseLong(form.get("item_id")), Boolean.parseBoolean(form.get("stash")));
            case "/api/npc/stash/money/store":
            case "/api/npc/stash/money/withdraw": {
                long amount = Long.parseLong(form.get("amount"));
                boolean store = request.path.endsWith("store");
                long held = stashMoney.getOrDefault(hero, 0L);
                String refusal = amount < 1 ? "Enter an amount"
                        : amount > (store ? hero.money : held) ? (store ? "Not enough money" : "Not so much in the stash") : null;
                if (refusal == null) {
                    hero.money += store ? -amount : amount;
                    stashMoney.put(hero, held + (store ? amount : -amount));
                }
                return result(hero, stash, refusal);
            }
            default:
                return Reply.status(404);
        }
    }

    /** Stores a bag item (store) or picks a stash item up into the bag. */
    private Map<String, Object> transfer(Hero hero, List<Map<String, Object>> stash, long itemId, boolean store) {
        List<Map<String, Object>> from = store ? hero.items : stash;
        List<Map<String, Object>> to = store ? stash : hero.items;
        Map<String, Object> item = null;
        for (Map<String, Object> candidate : from) {
            if (((Number) candidate.get("id")).longValue() == itemId) {
                item = candidate;
            }
        }
        String refusal = item == null ? "No such item"
                : Boolean.TRUE.equals(item.get("quest_item")) ? "Quest items stay with you"
                : to.size() >= (store ? STASH_CAPACITY : BACKPACK_CAPACITY) ? (store ? "The stash is full" : "Your backpack is full")
                : null;
        if (refusal == null) {
            from.remove(item);
            to.add(item);
        }
        return result(hero, stash, refusal);
    }

    private Map<String, Object> summary(Hero hero, List<Map<String, Object>> stash) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("player", server.playerInfo(hero));
        summary.put("stash_item_count", stash.size());
        summary.put("stash_capacity", STASH_CAPACITY);
        summary.put("backpack_item_count", hero.items.size());
        summary.put("backpack_capacity", BACKPACK_CAPACITY);
        summary.put("backpack_money", hero.money);
        summary.put("stash_money", stashMoney.getOrDefault(hero, 0L));
        return summary;
    }

    private Map<String, Object> result(Hero hero, List<Map<String, Object>> stash, String refusal) {
        Map<String, Object> result = summary(hero, stash);
        result.put("success", refusal == null);
        result.put("message", refusal);
        return result;
    }

    /** The items whose names hold the text (any case), all when there is none. */
    static List<Map<String, Object>> named(List<Map<String, Object>> items, String text) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (text == null || String.valueOf(item.get("name")).toLowerCase().contains(text.toLowerCase())) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The page of a paged list that the form asks for (position, pageSize): the first one with
     * where it starts and how many there are in all (the last page when the list has become
     * shorter than where it is asked to start), a later one as a plain list.
     */
    static Object page(List<Map<String, Object>> all, Map<String, String> form, boolean initial) {
        int size = Integer.parseInt(form.get("pageSize"));
        int from = Math.min(Integer.parseInt(form.get("position")), all.size());
        if (initial && from == all.size()) {
            from = Math.max(0, all.size() - size);
        }
        List<Map<String, Object>> page = new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
        return initial ? Map.of("items", page, "position", from, "total_count", all.size()) : page;
    }
}
