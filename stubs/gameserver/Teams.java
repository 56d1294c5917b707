package gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the teams forming at one entrance
 * (an instance's or the trials'), answering its team matcher (…/teams/summary, join, leave,
 * remove, start). A team is made through the entrance's quest NPC; its leader removes members and
 * starts it, a team of one too; every change is told to the other players as the entrance's
 * team-changed message.
 */
final class Teams {
    static final int MAX_MEMBERS = 3;

    static final class Team {
        final long id;
        final List<Hero> members = new ArrayList<>();

        Team(long id, Hero leader) {
            this.id = id;
            members.add(leader);
        }

        Hero leader() {
            return members.get(0);
        }
    }

    private final StandInGameServer server;
    /** The "@type" of the message that tells the players a team changed. */
    private final String changedEvent;
    /** The entrance NPC's path, the matcher's (up to the action), the matcher as the NPC nests it. */
    private final String entrancePath;
    private final String matcherPath;
    private final Map<String, Object> matcher;
    private final Start start;
    private final List<Team> teams = new ArrayList<>();

    Teams(StandInGameServer server, String changedEvent, String entrancePath, String matcherPath,
            Map<String, Object> matcher, Start start) {
        this.server = server;
        this.changedEvent = changedEvent;
        this.entrancePath = entrancePath;
        this.matcherPath = matcherPath;
        this.matcher = matcher;
        this.start = start;
    }

    Team teamOf(Hero hero) {
        for (Team team : teams) {
            if (team.members.contains(hero)) {
                return team;
            }
        }
        return null;
    }

    /** A new team led by the hero, unless the hero is in one already. */
    void create(Hero hero) throws IOException {
        if (teamOf(hero) == null && hero.battleId == 0) {
            teams.add(new Team(server.nextId(), hero));
            changed(hero);
        }
    }

    /** The quest option of the entrance's NPC that makes a team (the app's team creation row sends it). */
    static final int CREATE_OPTION = 40;

    /**
     * The entrance's quest NPC (a "generic" one, api/npc/{suffix}/{id}): its screen nests the team
     * matcher; the creation option makes the hero a team first.
     */
    private Map<String, Object> entrance(Hero hero, Request request) throws IOException {
        if (request.isPost() && String.valueOf(CREATE_OPTION).equals(request.form().get("option"))) {
            create(hero);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("screen", Map.of("@type", "quest-nested", "npc", matcher));
        answer.put("player", server.playerInfo(hero));
        return answer;
    }

    /**
     * Answers the entrance NPC or the matcher's request (its last segment: "summary", "join",
     * "leave", "remove" or "start"; a started team's members are handed to the start and the team
     * is gone); null for another path.
     */
    Object answer(Hero hero, Request request) throws IOException {
        if (request.path.equals(entrancePath)) {
            return entrance(hero, request);
        }
        if (!request.path.startsWith(matcherPath)) {
            return null;
        }
        Team mine = teamOf(hero);
        switch (request.path.substring(matcherPath.length())) {
            case "summary":
                return summary(hero);
            case "join": {
                Team team = find(Long.parseLong(request.form().getOrDefault("team", "0")));
                String refusal = mine != null ? "You are in a team already"
                        : team == null ? "There is no such team"
                        : team.members.size() >= MAX_MEMBERS ? "The team is full" : null;
                if (refusal == null) {
                    team.members.add(hero);
                    changed(hero);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("message", refusal);
                answer.put("summary", summary(hero));
                return answer;
            }
            case "leave":
                if (mine != null) {
                    leave(mine, hero);
                }
                return summary(hero);
            case "remove": {
                Hero member = null;
                for (Hero other : mine == null ? List.<Hero>of() : mine.members) {
                    if (String.valueOf(other.id).equals(request.form().get("member"))) {
                        member = other;
                    }
                }
                // Only the leader removes, and not himself.
                if (member != null && mine.leader() == hero && member != hero) {
                    leave(mine, member);
                }
                return summary(hero);
            }
            case "start": {
                String refusal = mine == null ? "You are in no team"
                        : mine.leader() != hero ? "Only the leader starts the team" : null;
                if (refusal == null) {
                    teams.remove(mine);
                    changed(hero);
                    start.start(mine.members);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("started", refusal == null);
                answer.put("message", refusal);
                return answer;
            }
            default:
                return Reply.status(404);
        }
    }

    interface Start {
        void start(List<Hero> members) throws IOException;
    }

    private Team find(long id) {
        for (Team team : teams) {
            if (team.id == id) {
                return team;
            }
        }
        return null;
    }

    private void leave(Team team, Hero hero) throws IOException {
        team.members.remove(hero);
        if (team.members.isEmpty()) {
            teams.remove(team);
        }
        changed(hero);
    }

    /** Tells every other player that the teams changed. */
    private void changed(Hero actor) throws IOException {
        for (Hero other : server.playing()) {
            if (other != actor) {
                server.sendEvent(other, Map.of("@type", changedEvent));
            }
        }
    }

    private Map<String, Object> summary(Hero hero) {
        Team mine = teamOf(hero);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Team team : teams) {
            all.add(team(team, mine == null && team.members.size() < MAX_MEMBERS));
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("can_create", mine == null && hero.battleId == 0);
        summary.put("my_team", mine == null ? null : team(mine, false));
        summary.put("teams", all);
        return summary;
    }

    private Map<String, Object> team(Team team, boolean joinable) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (Hero member : team.members) {
            members.add(server.summary(member));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", team.id);
        info.put("description", "<b>" + team.leader().nick + "</b>'s team, " + team.members.size() + " of " + MAX_MEMBERS);
        info.put("joinable", joinable);
        info.put("leader", server.summary(team.leader()));
        info.put("members", members);
        return info;
    }
}
