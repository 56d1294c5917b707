package gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in game server (not the game's own server): trade between two players
 * (api/trade/...). A hero invites a partner found by name ("trade-invitation" to the partner); the
 * partner accepts ("trade-accepted" to the inviter) and both get a chat channel of their own for
 * the trade; each chooses items of their bag by their place in it ("trade-items-selected" to the
 * one who chose first, once both have); both review the two sides and confirm, and the items
 * change bags ("trade-completed" to the one who confirmed first). Either may cancel at any step
 * ("trade-cancelled" to the other); a player who leaves the game interrupts the trade
 * ("trade-interrupted" to the other, see {@link #leave}).
 */
final class TradeArea implements Area {
    /** A trade between two heroes: who invited whom, whether it was accepted, each side's items and confirmation. */
    private static final class Trade {
        final Hero inviter;
        final Hero invitee;
        boolean accepted;
        long channel;
        /** The items each hero gives (the maps in their bag); a hero still choosing has none here. */
        final Map<Hero, List<Map<String, Object>>> selected = new HashMap<>();
        final Set<Hero> confirmed = new HashSet<>();

        Trade(Hero inviter, Hero invitee) {
            this.inviter = inviter;
            this.invitee = invitee;
        }

        Hero partner(Hero hero) {
            return hero == inviter ? invitee : inviter;
        }
    }

    private final StandInGameServer server;
    private final ChatArea chat;
    /** The trade each hero is in. */
    private final Map<Hero, Trade> trades = new HashMap<>();

    TradeArea(StandInGameServer server, ChatArea chat) {
        this.server = server;
        this.chat = chat;
    }

    @Override
    public Object answer(Hero hero, Request request) throws IOException {
        Trade trade = trades.get(hero);
        switch (request.path) {
            case "/api/trade":
                return summary(hero);
            case "/api/trade/suggest":
                return suggest(hero, request.param("u"));
            case "/api/trade/invite":
                return invite(hero, request.param("id"));
            case "/api/trade/accept":
                if (trade == null || trade.accepted || trade.invitee != hero) {
                    return Reply.status(409);
                }
                trade.accepted = true;
                trade.channel = chat.open(trade.inviter.nick + " & " + hero.nick, List.of(trade.inviter, hero));
                server.sendEvent(trade.inviter, Map.of("@type", "trade-accepted", "invitee", server.summary(hero)));
                return summary(hero);
            case "/api/trade/items":
                return items(hero, trade);
            case "/api/trade/select":
                return select(hero, trade, request.json());
            case "/api/trade/review":
                return review(hero, trade);
            case "/api/trade/confirm":
                return confirm(hero, trade);
            case "/api/trade/cancel":
                end(trade, hero, "trade-cancelled");
                return summary(hero);
            default:
                return null;
        }
    }

    /** The hero leaves the game: a trade it is in is interrupted. */
    void leave(Hero hero) throws IOException {
        end(trades.get(hero), hero, "trade-interrupted");
    }

    /** Ends the trade (if any) that the hero ends; the partner is told with a message of this type. */
    private void end(Trade trade, Hero hero, String type) throws IOException {
        if (trade != null) {
            trades.remove(trade.inviter);
            trades.remove(trade.invitee);
            if (trade.accepted) {
                chat.close(trade.channel);
            }
            server.sendEvent(trade.partner(hero), Map.of("@type", type));
        }
    }

    /** Why the hero may not trade with the other, or null when it may. */
    private String refusal(Hero hero, Hero other) {
        if (other == hero) {
            return "You can't trade with yourself";
        } else if (trades.containsKey(other)) {
            return other.nick + " is trading with someone else";
        } else if (other.battleId > 0) {
            return other.nick + " is in a battle";
        }
        return null;
    }

    private List<Map<String, Object>> suggest(Hero hero, String typed) {
        List<Map<String, Object>> partners = new ArrayList<>();
        for (Hero other : ChatArea.named(server, hero, typed)) {
            Map<String, Object> partner = new LinkedHashMap<>();
            partner.put("id", other.id);
            partner.put("character", server.summary(other));
            partner.put("selectable", refusal(hero, other) == null);
            partner.put("blockText", refusal(hero, other));
            partners.add(partner);
        }
        return partners;
    }

    private Map<String, Object> invite(Hero hero, String id) throws IOException {
        Hero partner = null;
        for (Hero other : server.playing()) {
            if (String.valueOf(other.id).equals(id)) {
                partner = other;
            }
        }
        String refusal = partner == null ? "No such player" : trades.containsKey(hero) ? "You are trading already"
                : refusal(hero, partner);
        if (refusal == null) {
            Trade trade = new Trade(hero, partner);
            trades.put(hero, trade);
            trades.put(partner, trade);
            server.sendEvent(partner, Map.of("@type", "trade-invitation", "initiator", server.summary(hero)));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", refusal == null);
        answer.put("errorMessage", refusal);
        answer.put("summary", summary(hero));
        return answer;
    }

    /** The hero's trade as the app's TradeSummary reads it, its state as the hero sees it (null: none). */
    private Map<String, Object> summary(Hero hero) {
        Trade trade = trades.get(hero);
        Map<String, Object> summary = new LinkedHashMap<>();
        if (trade == null) {
            summary.put("state", null);
            summary.put("tradePartner", null);
            return summary;
        }
        summary.put("state", !trade.accepted ? (hero == trade.inviter ? "INITIATED" : "INVITED")
                : trade.confirmed.contains(hero) ? "CONFIRMED"
                : trade.selected.containsKey(hero) ? "SELECTED" : "SELECTING");
        Map<String, Object> party = new LinkedHashMap<>();
        party.put("inviter", server.summary(trade.inviter));
        party.put("invitee", server.summary(trade.invitee));
        party.put("selectionState", trade.selected.containsKey(trade.partner(hero)) ? "SELECTED" : "SELECTING");
        summary.put("tradePartner", party);
        return summary;
    }

    /** The hero's bag as tradable items, each with its place in the bag ("index"); outside a trade, a reload is asked for. */
    private Map<String, Object> items(Hero hero, Trade trade) {
        Map<String, Object> items = new LinkedHashMap<>();
        items.put("needRefresh", trade == null || !trade.accepted);
        items.put("items", trade == null || !trade.accepted ? List.of() : indexed(hero, hero.items));
        return items;
    }

    /** Copies of these items of the hero's bag, each with its place in the bag. */
    private static List<Map<String, Object>> indexed(Hero hero, List<Map<String, Object>> items) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            copy.put("index", String.valueOf(hero.items.indexOf(item)));
            list.add(copy);
        }
        return list;
    }

    private Map<String, Object> select(Hero hero, Trade trade, Map<?, ?> request) throws IOException {
        List<Map<String, Object>> chosen = new ArrayList<>();
        String refusal = trade == null || !trade.accepted ? "There is no trade to choose items for" : null;
        for (Object index : refusal == null ? (List<?>) request.get("indices") : List.of()) {
            int place = Integer.parseInt(String.valueOf(index));
            if (place < 0 || place >= hero.items.size() || chosen.contains(hero.items.get(place))) {
                refusal = "The item is not in your bag";
            } else {
                chosen.add(hero.items.get(place));
            }
        }
        if (refusal == null) {
            trade.selected.put(hero, chosen);
            // A new choice asks both to confirm again.
            trade.confirmed.clear();
            if (trade.selected.containsKey(trade.partner(hero))) {
                server.sendEvent(trade.partner(hero), Map.of("@type", "trade-items-selected"));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", refusal == null);
        answer.put("message", refusal);
        answer.put("state", summary(hero));
        answer.put("items", items(hero, trade));
        return answer;
    }

    /** Both sides as the hero sees them; outdated when a side is not chosen yet or an item left its bag. */
    private Map<String, Object> review(Hero hero, Trade trade) {
        Map<String, Object> review = new LinkedHashMap<>();
        boolean chosen = trade != null && trade.selected.containsKey(trade.inviter) && trade.selected.containsKey(trade.invitee);
        Hero partner = trade == null ? null : trade.partner(hero);
        review.put("outdated", !chosen || !hero.items.containsAll(trade.selected.get(hero))
                || !partner.items.containsAll(trade.selected.get(partner)));
        if (chosen) {
            review.put("transferring", indexed(hero, trade.selected.get(hero)));
            review.put("receiving", indexed(partner, trade.selected.get(partner)));
            review.put("confirmed", trade.confirmed.contains(hero));
            review.put("tradePartner", server.summary(partner));
        }
        return review;
    }

    private Map<String, Object> confirm(Hero hero, Trade trade) throws IOException {
        Map<String, Object> review = review(hero, trade);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("outdated", review.get("outdated"));
        if (!(Boolean) review.get("outdated")) {
            trade.confirmed.add(hero);
            Hero partner = trade.partner(hero);
            if (trade.confirmed.contains(partner)) {
                List<Map<String, Object>> given = trade.selected.get(hero);
                List<Map<String, Object>> taken = trade.selected.get(partner);
                hero.items.removeAll(given);
                partner.items.removeAll(taken);
                hero.items.addAll(taken);
                partner.items.addAll(given);
                trades.remove(hero);
                trades.remove(partner);
                chat.close(trade.channel);
                server.sendEvent(partner, Map.of("@type", "trade-completed"));
                answer.put("completed", true);
            } else {
                review.put("confirmed", true);
                answer.put("confirmed", true);
                answer.put("review", review);
            }
        }
        answer.put("summary", summary(hero));
        return answer;
    }
}
