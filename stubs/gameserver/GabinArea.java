package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): Gabin, the Village's secret shop
 * (api/gabin/, api/goods/): his greeting offers gold for real money (the store's products, whose
 * prices come with his link; the purchase itself goes through the store, which the app's billing
 * stand-in answers unpaid) and his gold shop (api/gabin/goldshop/), which sells steel for the
 * hero's gold.
 */
final class GabinArea implements Area {
    /** What a piece of steel costs in gold. */
    static final int STEEL_COST = 5;
    /** The store's products: id, name, price as the store would show it. */
    private static final String[][] PRODUCTS = {{"gold50", "50 gold", "0,99 €"}, {"gold200", "200 gold", "2,99 €"},
            {"gold1000", "1000 gold", "9,99 €"}, {"simple_premium_monthly", "Premium for a month", "4,99 €"}};

    private final StandInGameServer server;

    GabinArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        Map<String, String> prices = new LinkedHashMap<>();
        for (String[] product : PRODUCTS) {
            prices.put(product[0], product[2]);
        }
        location.addLink("Village", new LinkedHashMap<>(Map.of("@type", "gabin", "id", server.nextId(), "name", "Gabin",
                "title", "Gabin's secret shop", "prices", prices, "available", true)));
    }

    @Override
    public Object answer(Hero hero, Request request) {
        switch (request.path) {
            case "/api/gabin/": {
                Map<String, Object> greeting = new LinkedHashMap<>();
                greeting.put("text", "Psst, <b>" + hero.nick + "</b>! Gold for coins, or wares for gold?");
                greeting.put("options", List.of(Map.of("id", 1, "text", "I want gold"),
                        Map.of("id", 2, "text", "Show me your wares"), Map.of("id", 99, "text", "Goodbye")));
                greeting.put("finish_text", "Come back when your purse is heavier.");
                return greeting;
            }
            case "/api/goods/": {
                List<Map<String, Object>> goods = new ArrayList<>();
                for (String[] product : PRODUCTS) {
                    goods.add(Map.of("sku", product[0], "name", product[1], "description", "From Gabin's own chest",
                            "available", true, "subscription", product[0].contains("monthly")));
                }
                return goods;
            }
            case "/api/gabin/goldshop/":
                return goldShop(hero);
            case "/api/gabin/goldshop/buy/": {
                boolean paid = "steel".equals(request.form().get("item")) && hero.gold >= STEEL_COST;
                if (paid) {
                    hero.gold -= STEEL_COST;
                    Map<String, Object> steel = null;
                    for (Map<String, Object> item : hero.items) {
                        steel = "Steel".equals(item.get("name")) ? item : steel;
                    }
                    if (steel == null) {
                        steel = Items.item(server, "Steel", "MISC", 1);
                        steel.put("max_stack", 50);
                        steel.put("count", 0);
                        hero.items.add(steel);
                    }
                    steel.put("count", ((Number) steel.get("count")).intValue() + 1);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("success", paid);
                answer.put("message", paid ? null : "Not enough gold");
                answer.put("shop_content", goldShop(hero));
                return answer;
            }
            default:
                return null;
        }
    }

    private Map<String, Object> goldShop(Hero hero) {
        return ShopArea.content(server, hero, "steel", "Steel", "MISC", STEEL_COST);
    }
}
