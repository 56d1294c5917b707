package gameserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the Village's shop NPC
 * (api/shop/village-shop): potions for money, which a new hero has some of; bought potions go
 * into the bag.
 */
final class ShopArea implements Area {
    private final StandInGameServer server;

    ShopArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        location.addLink("Village", new LinkedHashMap<>(Map.of("@type", "shop", "id", 1, "name", "Village shop",
                "shop_id", "village-shop", "available", true)));
    }

    @Override
    public Object answer(Hero hero, Request request) {
        if (!request.path.equals("/api/shop/village-shop")) {
            return null;
        }
        return request.isPost() ? buy(hero, request.form()) : shop(hero);
    }

    private Map<String, Object> shop(Hero hero) {
        Map<String, Object> potion = new LinkedHashMap<>();
        potion.put("id", "potion");
        potion.put("name", "Potion");
        potion.put("type", "MISC");
        potion.put("cost", StandInGameServer.POTION_COST);
        potion.put("stacks", 1);
        potion.put("purchases_left", -1);
        potion.put("seconds_left", -1);
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("player_info", server.playerInfo(hero));
        shop.put("items", List.of(potion));
        return shop;
    }

    /** Buys potions (the only ware) for the hero's money; they go into the hero's bag. */
    private Map<String, Object> buy(Hero hero, Map<String, String> form) {
        int amount = Integer.parseInt(form.getOrDefault("amount", "1"));
        Map<String, Object> answer = new LinkedHashMap<>();
        String refusal = !"potion".equals(form.get("itemId")) || amount < 1 ? "No such item"
                : hero.money < (long) StandInGameServer.POTION_COST * amount ? "Not enough money" : null;
        boolean paid = refusal == null;
        if (paid) {
            hero.money -= (long) StandInGameServer.POTION_COST * amount;
            for (int i = 0; i < amount; i++) {
                hero.items.add(Items.potion(server));
            }
        }
        answer.put("success", paid);
        answer.put("message", refusal);
        answer.put("shop_content", shop(hero));
        return answer;
    }
}
