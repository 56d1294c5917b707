package gameserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the Village's shops
 * (api/shop/{id}): the Village shop (village-shop) sells potions for money, which a new hero has
 * some of; the arena rewards shop (arena-rewards) sells a helmet for arena points, which the ear
 * shop ({@link ArenaShopArea}) gives. Bought wares go into the bag.
 */
final class ShopArea implements Area {
    /** What the arena rewards shop's helmet costs, in arena points. */
    static final int HELMET_COST = 20;

    private final StandInGameServer server;

    ShopArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        location.addLink("Village", new LinkedHashMap<>(Map.of("@type", "shop", "id", 1, "name", "Village shop",
                "shop_id", "village-shop", "available", true)));
        location.addLink("Village", new LinkedHashMap<>(Map.of("@type", "arenashop-rewards", "id", 2,
                "name", "Arena rewards", "shop_id", "arena-rewards", "available", true)));
    }

    @Override
    public Object answer(Hero hero, Request request) {
        boolean arena = request.path.equals("/api/shop/arena-rewards");
        if (!arena && !request.path.equals("/api/shop/village-shop")) {
            return null;
        }
        return request.isPost() ? buy(hero, arena, request.form()) : shop(hero, arena);
    }

    private Map<String, Object> shop(Hero hero, boolean arena) {
        return arena ? content(server, hero, "helmet", "Gladiator helmet", "HEAD", HELMET_COST)
                : content(server, hero, "potion", "Potion", "MISC", StandInGameServer.POTION_COST);
    }

    /** A shop's content as the app reads it: the player's info and the one ware, with no limits. */
    static Map<String, Object> content(StandInGameServer server, Hero hero, String id, String name, String type, int cost) {
        Map<String, Object> ware = new LinkedHashMap<>();
        ware.put("id", id);
        ware.put("name", name);
        ware.put("type", type);
        ware.put("cost", cost);
        ware.put("stacks", 1);
        ware.put("purchases_left", -1);
        ware.put("seconds_left", -1);
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("player_info", server.playerInfo(hero));
        shop.put("items", List.of(ware));
        return shop;
    }

    /** Buys the shop's only ware for the hero's money or arena points; it goes into the hero's bag. */
    private Map<String, Object> buy(Hero hero, boolean arena, Map<String, String> form) {
        int amount = Integer.parseInt(form.getOrDefault("amount", "1"));
        long cost = (long) (arena ? HELMET_COST : StandInGameServer.POTION_COST) * amount;
        Map<String, Object> answer = new LinkedHashMap<>();
        String refusal = !(arena ? "helmet" : "potion").equals(form.get("itemId")) || amount < 1 ? "No such item"
                : (arena ? hero.arenaPoints : hero.money) < cost ? (arena ? "Not enough arena points" : "Not enough money")
                : null;
        boolean paid = refusal == null;
        if (paid) {
            if (arena) {
                hero.arenaPoints -= (int) cost;
            } else {
                hero.money -= cost;
            }
            for (int i = 0; i < amount; i++) {
                hero.items.add(arena ? helmet() : Items.potion(server));
            }
        }
        answer.put("success", paid);
        answer.put("message", refusal);
        answer.put("shop_content", shop(hero, arena));
        return answer;
    }

    private Map<String, Object> helmet() {
        Map<String, Object> helmet = Items.item(server, "Gladiator helmet", "HEAD", 15);
        helmet.put("bonus_armor", 3);
        return Items.withTotals(helmet);
    }
}
