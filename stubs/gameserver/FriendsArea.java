package gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in game server (not the game's own server): friends (api/friends/...). A hero
 * invites another player found by name; the invitation is cancelled, or accepted or rejected by
 * the other side; friends can be removed. The lists tell friends online (being played) from
 * offline ones; a hero has at most {@link #MAX_FRIENDS} friends and invitations sent.
 */
final class FriendsArea implements Area {
    static final int MAX_FRIENDS = 10;

    private final StandInGameServer server;
    /** Each hero's friends, and the heroes each hero has invited. */
    private final Map<Hero, Set<Hero>> friends = new HashMap<>();
    private final Map<Hero, Set<Hero>> invited = new HashMap<>();

    FriendsArea(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public Object answer(Hero hero, Request request) {
        if (!request.path.startsWith("/api/friends/")) {
            return null;
        }
        if (request.path.equals("/api/friends/")) {
            return info(hero);
        }
        if (request.path.equals("/api/friends/suggest/")) {
            return suggest(hero, request.param("u"));
        }
        // The other player of the request: one being played, or one the hero already knows.
        List<Hero> known = new ArrayList<>(server.playing());
        known.addAll(set(friends, hero));
        known.addAll(set(invited, hero));
        known.addAll(invited.keySet());
        Hero other = null;
        for (Hero candidate : known) {
            if (String.valueOf(candidate.id).equals(request.param("id"))) {
                other = candidate;
            }
        }
        if (other == null || other == hero) {
            return Reply.status(404);
        }
        switch (request.path) {
            case "/api/friends/invite/":
                if (refusal(hero, other) != null) {
                    return Reply.status(409);
                }
                set(invited, hero).add(other);
                return info(hero);
            case "/api/friends/invite/cancel/":
                return set(invited, hero).remove(other) ? Map.of() : Reply.status(404);
            case "/api/friends/accept/":
                if (!set(invited, other).remove(hero)) {
                    return Reply.status(404);
                }
                set(friends, hero).add(other);
                set(friends, other).add(hero);
                return Map.of();
            case "/api/friends/reject/":
                return set(invited, other).remove(hero) ? info(hero) : Reply.status(404);
            case "/api/friends/remove/":
                if (!set(friends, hero).remove(other)) {
                    return Reply.status(404);
                }
                set(friends, other).remove(hero);
                return info(hero);
            default:
                return Reply.status(404);
        }
    }

    private static Set<Hero> set(Map<Hero, Set<Hero>> sets, Hero hero) {
        return sets.computeIfAbsent(hero, h -> new LinkedHashSet<>());
    }

    /** Why the hero can't invite the other, or null when it can. */
    private String refusal(Hero hero, Hero other) {
        if (set(friends, hero).contains(other)) {
            return "Already your friend";
        } else if (set(invited, hero).contains(other) || set(invited, other).contains(hero)) {
            return "Already invited";
        } else if (set(friends, hero).size() + set(invited, hero).size() >= MAX_FRIENDS) {
            return "No room for more friends";
        }
        return null;
    }

    /** The players whose nick begins with what was typed, each with whether the hero may invite them. */
    private List<Map<String, Object>> suggest(Hero hero, String typed) {
        List<Map<String, Object>> suggestions = new ArrayList<>();
        for (Hero other : ChatArea.named(server, hero, typed)) {
            Map<String, Object> suggestion = new LinkedHashMap<>();
            suggestion.put("user", server.summary(other));
            suggestion.put("available", refusal(hero, other) == null);
            suggestion.put("disableReason", refusal(hero, other));
            suggestions.add(suggestion);
        }
        return suggestions;
    }

    /** The friends screen's lists (the app's FriendsInfo); each entry's id is the other player's. */
    private Map<String, Object> info(Hero hero) {
        List<Hero> playing = server.playing();
        List<Map<String, Object>> online = new ArrayList<>();
        List<Map<String, Object>> offline = new ArrayList<>();
        for (Hero friend : set(friends, hero)) {
            (playing.contains(friend) ? online : offline).add(entry(friend));
        }
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Hero other : set(invited, hero)) {
            sent.add(entry(other));
        }
        List<Map<String, Object>> received = new ArrayList<>();
        for (Map.Entry<Hero, Set<Hero>> invitations : invited.entrySet()) {
            if (invitations.getValue().contains(hero)) {
                received.add(entry(invitations.getKey()));
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("onlineFriends", online);
        info.put("offlineFriends", offline);
        info.put("sentInvitations", sent);
        info.put("receivedInvitations", received);
        info.put("maxFriends", MAX_FRIENDS);
        return info;
    }

    private Map<String, Object> entry(Hero other) {
        return Map.of("id", other.id, "profile", server.summary(other));
    }
}
