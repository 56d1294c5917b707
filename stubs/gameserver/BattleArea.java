package gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the battles (api/battle/...). Two
 * teams fight it out turn by turn: team 1 is the side that attacked, team 2 a monster of the place
 * or an attacked player; other players of the place may join team 1 against a monster. A hero's
 * action (api/battle/action: action 1 the basic hit, {@link #SKILL_ACTION} plus a catalog id one
 * of the hero's battle skills; api/battle/consumable: a usable item of the bag) is done at once;
 * once every hero that can act has acted, the monsters hit back and the next turn begins. The
 * battle's changes go to its heroes' "/user/events" as the battle-* messages. It ends when one
 * team has no hp left: the winners get experience (and a monster's pelt and money), one potion
 * drops on the place, and the battle stays for the history and its log (api/battle/history,
 * api/battle/{id}/log) once each hero has closed it (api/battle/finish).
 * <p>
 * The stand-in's own rules: a hero hits for 8 + 2 * level; a monster for its min damage on its
 * first turn, one more each turn up to its max, then from its min again; a skill with a target
 * deals its power plus the hero's level and stuns the target for its next action, a skill without
 * one heals the hero by its power; a skill costs its mana and waits its cooldown in turns. Turns
 * have no time limit.
 */
final class BattleArea implements Area {
    /** The basic hit's action id; a skill's action id is SKILL_ACTION plus its catalog id. */
    static final long HIT = 1;
    static final long SKILL_ACTION = 100;

    /** One fighter: a hero (whose hp and mana are the hero's) or a monster. */
    static final class Fighter {
        final long id;
        final String nick;
        final int level;
        final int team;
        final Hero hero;
        final int maxHp;
        final int minDamage;
        final int maxDamage;
        final int experience;
        int hp;
        long targetId;
        /** The last turn it acted on, and the last turn it is stunned on. */
        int actedTurn;
        int stunnedTurn;
        /** Catalog skill id to the first turn it can be used again. */
        final Map<Integer, Integer> readyTurn = new HashMap<>();

        Fighter(long id, String nick, int level, int team, Hero hero, int hp, int maxHp, int minDamage, int maxDamage,
                int experience) {
            this.id = id;
            this.nick = nick;
            this.level = level;
            this.team = team;
            this.hero = hero;
            this.hp = hp;
            this.maxHp = maxHp;
            this.minDamage = minDamage;
            this.maxDamage = maxDamage;
            this.experience = experience;
        }

        boolean canAct(int turn) {
            return hp > 0 && stunnedTurn < turn;
        }
    }

    static final class Battle {
        final long id;
        final String place;
        final List<Fighter> fighters = new ArrayList<>();
        final List<Map<String, Object>> log = new ArrayList<>();
        int turn = 1;
        long turnStartedAt = StandInGameServer.now();
        /** The winning team once the battle is over (0 while it goes on). */
        int winner;
        /** Each hero's result, kept until the hero closes the battle. */
        final Map<Hero, Map<String, Object>> results = new HashMap<>();

        Battle(long id, String place) {
            this.id = id;
            this.place = place;
        }

        Fighter fighter(long id) {
            for (Fighter fighter : fighters) {
                if (fighter.id == id) {
                    return fighter;
                }
            }
            return null;
        }

        Fighter of(Hero hero) {
            for (Fighter fighter : fighters) {
                if (fighter.hero == hero) {
                    return fighter;
                }
            }
            return null;
        }

        boolean hasHeroes(int team) {
            for (Fighter fighter : fighters) {
                if (fighter.team == team && fighter.hero != null) {
                    return true;
                }
            }
            return false;
        }

        Fighter firstAlive(int team) {
            for (Fighter fighter : fighters) {
                if (fighter.team == team && fighter.hp > 0) {
                    return fighter;
                }
            }
            return null;
        }
    }

    private final StandInGameServer server;
    private final Map<Long, Battle> battles = new LinkedHashMap<>();

    BattleArea(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public Object answer(Hero hero, Request request) throws IOException {
        String path = request.path;
        if (path.matches("/api/battle/\\d+/log")) {
            Battle battle = battles.get(Long.parseLong(path.split("/")[3]));
            if (battle == null) {
                return Reply.status(404);
            }
            long after = Long.parseLong(request.query.getOrDefault("after", "0"));
            int limit = Integer.parseInt(request.query.getOrDefault("limit", "30"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> record : battle.log) {
                if ((Long) record.get("id") > after && page.size() < limit) {
                    page.add(record);
                }
            }
            return page;
        }
        Battle battle = battles.get(hero.battleId);
        switch (path) {
            case "/api/battle/history":
                return hero.battles;
            case "/api/battle/info":
                return battle == null ? Reply.status(404) : state(battle, battle.of(hero));
            case "/api/battle/action":
                return act(hero, battle, Long.parseLong(request.form().getOrDefault("skillId", "0")),
                        Long.parseLong(request.form().getOrDefault("targetId", "0")), null);
            case "/api/battle/consumable":
                return act(hero, battle, 0, 0, Long.parseLong(request.form().getOrDefault("itemId", "0")));
            case "/api/battle/finish":
                if (battle == null) {
                    return Reply.status(404);
                }
                if (battle.winner == 0) {
                    return Reply.status(409);
                }
                hero.battleId = 0;
                return finishMessage(hero, battle.results.remove(hero));
            default:
                return null;
        }
    }

    // <region> Starting and joining battles (the location's)

    /** The hero attacks the place's monster: a new battle, the hero's. */
    long fightMonster(Hero hero, String place, Map<String, Object> monster) throws IOException {
        Battle battle = newBattle(place);
        Fighter attacker = join(battle, hero, 1);
        int level = (Integer) monster.get("level");
        int hp = (Integer) monster.get("hp");
        Fighter foe = new Fighter(server.nextId(), (String) monster.get("name"), level, 2, null, hp, hp,
                (Integer) monster.get("min_damage"), (Integer) monster.get("max_damage"), (Integer) monster.get("experience"));
        battle.fighters.add(foe);
        attacker.targetId = foe.id;
        foe.targetId = attacker.id;
        reloadPlace(place);
        return battle.id;
    }

    /** The hero attacks another player of the place: a battle of the two. */
    void fightPlayer(Hero hero, Hero other, String place) throws IOException {
        Battle battle = newBattle(place);
        Fighter attacker = join(battle, hero, 1);
        Fighter defender = join(battle, other, 2);
        attacker.targetId = defender.id;
        defender.targetId = attacker.id;
        reloadPlace(place);
    }

    /** The hero joins a battle of the place on the side against its monsters; gives why not, or null. */
    String joinBattle(Hero hero, long battleId) throws IOException {
        Battle battle = battles.get(battleId);
        if (battle == null || battle.winner != 0 || !battle.place.equals(hero.place)) {
            return "The battle is over";
        }
        if (battle.hasHeroes(2)) {
            return "This battle can't be joined";
        }
        Fighter joined = join(battle, hero, 1);
        Fighter foe = battle.firstAlive(2);
        joined.targetId = foe.id;
        for (Fighter fighter : battle.fighters) {
            if (fighter.hero != null && fighter != joined) {
                Map<String, Object> members = message("battle-members");
                members.put("allies", members(battle, fighter.team, true));
                members.put("foes", members(battle, fighter.team, false));
                server.sendEvent(fighter.hero, members);
            }
        }
        reloadPlace(battle.place);
        return null;
    }

    /** The battles going on in the hero's place, as the location lists them. */
    List<Map<String, Object>> lobbies(Hero hero) {
        List<Map<String, Object>> lobbies = new ArrayList<>();
        for (Battle battle : battles.values()) {
            if (battle.winner == 0 && battle.place.equals(hero.place) && battle.of(hero) == null) {
                Map<String, Object> lobby = new LinkedHashMap<>();
                lobby.put("id", battle.id);
                lobby.put("team_a", summaries(battle, 1));
                lobby.put("team_b", summaries(battle, 2));
                lobby.put("can_join", !battle.hasHeroes(2));
                lobbies.add(lobby);
            }
        }
        return lobbies;
    }

    /** Tells the place's players (its location topic) that its battles or ground changed. */
    void reloadPlace(String place) throws IOException {
        int id = server.location.world.get(place).id;
        server.sendMessage("/topic/loc/" + id, Map.of("@type", "loc-reload", "location_id", id));
    }

    private Battle newBattle(String place) {
        Battle battle = new Battle(server.nextId(), place);
        battles.put(battle.id, battle);
        record(battle, "NEW_TURN", null, List.of(), "Turn 1");
        return battle;
    }

    private Fighter join(Battle battle, Hero hero, int team) {
        int damage = 8 + 2 * hero.level;
        Fighter fighter = new Fighter(hero.id, hero.nick, hero.level, team, hero, hero.hp, hero.maxHp, damage, damage,
                5 * hero.level);
        battle.fighters.add(fighter);
        hero.battleId = battle.id;
        return fighter;
    }

    private List<Map<String, Object>> summaries(Battle battle, int team) {
        List<Map<String, Object>> summaries = new ArrayList<>();
        for (Fighter fighter : battle.fighters) {
            if (fighter.team == team) {
                Map<String, Object> summary = new LinkedHashMap<>();
                summary.put("playerId", fighter.id);
                summary.put("name", fighter.nick);
                summary.put("level", fighter.level);
                summaries.add(summary);
            }
        }
        return summaries;
    }
    // </region>

    // <region> Turns

    /** A hero's action: a hit or skill (item null) or a consumable from the bag; the answer says whether it was taken. */
    private Map<String, Object> act(Hero hero, Battle battle, long action, long targetId, Long itemId) throws IOException {
        Fighter me = battle == null ? null : battle.of(hero);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("battle_find_error", me == null);
        String refusal = me == null ? "You are not in a battle"
                : battle.winner != 0 ? "The battle is over"
                : me.hp < 1 ? "You are out of the fight"
                : me.stunnedTurn >= battle.turn ? "You are stunned"
                : me.actedTurn == battle.turn ? "Not your turn" : null;
        if (refusal == null) {
            refusal = itemId != null ? useItem(battle, me, itemId) : useAction(battle, me, action, targetId);
        }
        answer.put("success", refusal == null);
        answer.put("error_message", refusal);
        if (refusal == null) {
            me.actedTurn = battle.turn;
            endTurnIfAllActed(battle);
            // Still this turn's action when the turn waits for others; a new turn has none yet.
            boolean waiting = battle.winner == 0 && me.actedTurn == battle.turn;
            answer.put("action_committed", waiting);
            if (waiting) {
                Map<String, Object> committed = message("battle-committed");
                committed.put("turn_number", battle.turn);
                server.sendEvent(hero, committed);
            }
        }
        return answer;
    }

    private String useAction(Battle battle, Fighter me, long action, long targetId) throws IOException {
        Fighter target = battle.fighter(targetId == 0 ? me.targetId : targetId);
        if (target == null || target.hp < 1) {
            target = battle.firstAlive(3 - me.team);
        }
        if (action == HIT) {
            if (target.team == me.team) {
                return "No such target";
            }
            List<Map<String, Object>> records = new ArrayList<>();
            hit(battle, me, target, me.minDamage, records, null);
            sendRecords(battle, records);
            return null;
        }
        int skillId = (int) (action - SKILL_ACTION);
        Map<String, Object> skill = Skills.byId(skillId);
        if (skill == null || !me.hero.battleSkills.contains(skillId)) {
            return "No such skill";
        }
        if (me.readyTurn.getOrDefault(skillId, 0) > battle.turn) {
            return "The skill is not ready";
        }
        int mana = (Integer) skill.get("mana");
        if (me.hero.mana < mana) {
            return "Not enough mana";
        }
        boolean targeted = (Boolean) skill.get("target");
        if (targeted && target.team == me.team) {
            return "No such target";
        }
        me.hero.mana -= mana;
        me.readyTurn.put(skillId, battle.turn + 1 + (Integer) skill.get("cooldown"));
        List<Map<String, Object>> records = new ArrayList<>();
        int power = (Integer) skill.get("power");
        if (targeted) {
            hit(battle, me, target, power + me.level, records, (String) skill.get("name"));
            if (target.hp > 0) {
                stun(battle, me, target, records);
            }
        } else {
            heal(battle, me, power, (String) skill.get("name"), records);
        }
        Map<String, Object> tactics = message("battle-tactics");
        tactics.put("tactics", tactics(me.hero));
        server.sendEvent(me.hero, tactics);
        Map<String, Object> skills = message("battle-skills");
        skills.put("skills", skills(me));
        server.sendEvent(me.hero, skills);
        sendRecords(battle, records);
        return null;
    }

    /** Uses up one of a usable item of the bag (a potion heals). */
    private String useItem(Battle battle, Fighter me, long itemId) throws IOException {
        Map<String, Object> item = me.hero.item(itemId);
        if (item == null || !Boolean.TRUE.equals(item.get("usable"))) {
            return "No such item";
        }
        int count = ((Number) item.get("count")).intValue();
        if (count > 1) {
            item.put("count", count - 1);
        } else {
            me.hero.items.remove(item);
        }
        List<Map<String, Object>> records = new ArrayList<>();
        heal(battle, me, Items.POTION_HEAL, (String) item.get("name"), records);
        sendRecords(battle, records);
        return null;
    }

    private void hit(Battle battle, Fighter source, Fighter target, int damage, List<Map<String, Object>> records,
            String skill) throws IOException {
        int dealt = Math.min(damage, target.hp);
        changeHp(battle, target, -dealt);
        records.add(record(battle, skill == null ? "DAMAGE" : "SKILL", source, List.of(target), tag(source)
                + (skill == null ? " hits " : " uses <skill>" + skill + "</skill> on ") + tag(target)
                + ": <damage>-" + dealt + "</damage>"));
        if (target.hp < 1) {
            records.add(record(battle, "DEATH", target, List.of(target), tag(target) + " falls"));
            retarget(battle, target);
        }
    }

    private void heal(Battle battle, Fighter me, int power, String what, List<Map<String, Object>> records)
            throws IOException {
        int healed = Math.min(power, me.maxHp - me.hp);
        changeHp(battle, me, healed);
        records.add(record(battle, "HEAL", me, List.of(me), tag(me) + " uses <skill>" + what + "</skill>: <heal>+"
                + healed + "</heal>"));
    }

    /** The target loses its next action: this turn's if it has not acted yet, else the next turn's. */
    private void stun(Battle battle, Fighter source, Fighter target, List<Map<String, Object>> records)
            throws IOException {
        target.stunnedTurn = target.hero != null && target.actedTurn == battle.turn ? battle.turn + 1 : battle.turn;
        records.add(record(battle, "EFFECT", source, List.of(target), tag(target) + " is <effect>stunned</effect>"));
        if (target.hero != null) {
            Map<String, Object> statuses = message("battle-statuses");
            statuses.put("statuses", statuses(battle, target));
            statuses.put("turn_number", battle.turn);
            server.sendEvent(target.hero, statuses);
            sendEffects(battle, target);
        }
    }

    /** Fighters that aimed at one who fell aim at the first one standing of that team. */
    private void retarget(Battle battle, Fighter fallen) throws IOException {
        Fighter next = battle.firstAlive(fallen.team);
        if (next == null) {
            return;
        }
        Map<Long, Long> targets = new LinkedHashMap<>();
        for (Fighter fighter : battle.fighters) {
            if (fighter.targetId == fallen.id) {
                fighter.targetId = next.id;
                targets.put(fighter.id, next.id);
            }
        }
        Map<String, Object> message = message("battle-targets");
        message.put("targets", targets);
        send(battle, message);
    }

    /**
     * Once every hero that can act has acted, the monsters that can act hit back and a new turn
     * begins; ends the battle when a team has no hp left.
     */
    private void endTurnIfAllActed(Battle battle) throws IOException {
        if (over(battle)) {
            return;
        }
        for (Fighter fighter : battle.fighters) {
            if (fighter.hero != null && fighter.canAct(battle.turn) && fighter.actedTurn < battle.turn) {
                return;
            }
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Fighter monster : battle.fighters) {
            if (monster.hero != null || monster.hp < 1) {
                continue;
            }
            if (!monster.canAct(battle.turn)) {
                records.add(record(battle, "PASSED", monster, List.of(), tag(monster) + " is stunned and passes"));
                continue;
            }
            Fighter target = battle.fighter(monster.targetId);
            if (target != null && target.hp > 0) {
                int spread = monster.maxDamage - monster.minDamage + 1;
                hit(battle, monster, target, monster.minDamage + (battle.turn - 1) % spread, records, null);
            }
        }
        sendRecords(battle, records);
        if (over(battle)) {
            return;
        }
        battle.turn++;
        battle.turnStartedAt = StandInGameServer.now();
        Map<String, Object> newTurn = record(battle, "NEW_TURN", null, List.of(), "Turn " + battle.turn);
        send(battle, newTurn);
        for (Fighter fighter : battle.fighters) {
            if (fighter.hero != null && fighter.hero.battleId == battle.id) {
                Map<String, Object> turn = message("battle-new-turn");
                turn.put("turn", battle.turn);
                turn.put("action_committed", fighter.hp < 1);
                turn.put("statuses", statuses(battle, fighter));
                turn.put("turn_time", -1);
                turn.put("turn_started_at", battle.turnStartedAt);
                turn.put("turn_deadline", battle.turnStartedAt);
                server.sendEvent(fighter.hero, turn);
                if (fighter.stunnedTurn == battle.turn - 1) {
                    sendEffects(battle, fighter);
                }
            }
        }
        // A turn in which no hero can act passes at once.
        endTurnIfAllActed(battle);
    }

    /** Ends the battle when a team has no hp left: gives whether it is over. */
    private boolean over(Battle battle) throws IOException {
        if (battle.winner != 0) {
            return true;
        }
        if (battle.firstAlive(1) != null && battle.firstAlive(2) != null) {
            return false;
        }
        battle.winner = battle.firstAlive(1) != null ? 1 : 2;
        int exp = 0;
        long money = 0;
        List<Fighter> beaten = new ArrayList<>();
        for (Fighter fighter : battle.fighters) {
            if (fighter.team != battle.winner) {
                exp += fighter.experience;
                money += fighter.hero == null ? 5L * fighter.level : 0;
                beaten.add(fighter);
            }
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", battle.id);
        entry.put("team1", combatants(battle, 1));
        entry.put("team2", combatants(battle, 2));
        List<Map<String, Object>> records = new ArrayList<>();
        for (Fighter fighter : battle.fighters) {
            if (fighter.hero == null || fighter.hero.battleId != battle.id) {
                continue;
            }
            Hero hero = fighter.hero;
            boolean victory = fighter.team == battle.winner;
            List<Map<String, Object>> rewards = new ArrayList<>();
            if (victory) {
                hero.money += money;
                for (Fighter foe : beaten) {
                    if (foe.hero == null) {
                        Map<String, Object> pelt = Items.item(server, foe.nick + " pelt", "LOOT", 2 * foe.level);
                        pelt.put("loot", true);
                        hero.items.add(pelt);
                        rewards.add(Map.of("item", pelt));
                    }
                }
                gainExp(hero, exp);
                records.add(record(battle, "REWARD", null, List.of(fighter), tag(fighter) + " gets <reward>" + exp
                        + " exp</reward>"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("victory", victory);
            result.put("exp", victory ? exp : 0);
            result.put("rewards", rewards);
            battle.results.put(hero, result);
            hero.battles.add(0, entry);
        }
        sendRecords(battle, records);
        Map<String, Object> potion = Items.potion(server);
        potion.put("can_pick_up", true);
        server.location.world.get(battle.place).dropped.add(potion);
        reloadPlace(battle.place);
        for (Map.Entry<Hero, Map<String, Object>> result : battle.results.entrySet()) {
            server.sendEvent(result.getKey(), finishMessage(result.getKey(), result.getValue()));
        }
        return true;
    }

    /** Experience won; each level's worth (100 times the level) gives a level, stat points and a skill point. */
    private static void gainExp(Hero hero, int exp) {
        hero.exp += exp;
        while (hero.exp >= 100 * hero.level) {
            hero.exp -= 100 * hero.level;
            hero.level++;
            hero.statPoints += 5;
            hero.skillPoints++;
        }
    }
    // </region>

    // <region> What the app reads

    private Map<String, Object> state(Battle battle, Fighter me) {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("id", battle.id);
        state.put("battler_id", me.id);
        state.put("target_id", me.targetId);
        state.put("team_id", me.team);
        state.put("turn", battle.turn);
        state.put("turn_time", -1);
        state.put("turn_started_at", battle.turnStartedAt);
        state.put("turn_deadline", battle.turnStartedAt);
        state.put("action_committed", me.actedTurn == battle.turn || me.hp < 1);
        state.put("finished", battle.winner != 0);
        state.put("allies", members(battle, me.team, true));
        state.put("foes", members(battle, me.team, false));
        state.put("skills", skills(me));
        state.put("effects", effects(battle, me));
        state.put("statuses", statuses(battle, me));
        state.put("tactics", tactics(me.hero));
        state.put("log", battle.log);
        return state;
    }

    private List<Map<String, Object>> members(Battle battle, int team, boolean allies) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (Fighter fighter : battle.fighters) {
            if ((fighter.team == team) == allies) {
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("id", fighter.id);
                member.put("nick", fighter.nick);
                member.put("hp", fighter.hp);
                member.put("max_hp", fighter.maxHp);
                member.put("avatar_url", avatar(fighter));
                member.put("target_id", fighter.targetId);
                members.add(member);
            }
        }
        return members;
    }

    /** The hero's battle skills as the skills menu reads them (action ids, mana as the tactics they need). */
    private static List<Map<String, Object>> skills(Fighter me) {
        List<Map<String, Object>> skills = new ArrayList<>();
        for (int id : me.hero.battleSkills) {
            Map<String, Object> skill = Skills.byId(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", SKILL_ACTION + id);
            item.put("name", skill.get("name"));
            item.put("description", skill.get("description"));
            item.put("cooldown", skill.get("cooldown"));
            item.put("available_from_turn", me.readyTurn.getOrDefault(id, 0));
            item.put("required_tactics", Map.of("mana", skill.get("mana")));
            item.put("target_filter", (Boolean) skill.get("target") ? "FOE" : "NONE");
            skills.add(item);
        }
        return skills;
    }

    private static Map<String, Object> tactics(Hero hero) {
        return Map.of("mana", hero.mana);
    }

    private static Map<String, Object> statuses(Battle battle, Fighter fighter) {
        return Map.of("stunned", fighter.stunnedTurn >= battle.turn);
    }

    private static List<Map<String, Object>> effects(Battle battle, Fighter fighter) {
        if (fighter.stunnedTurn < battle.turn) {
            return List.of();
        }
        Map<String, Object> stunned = new LinkedHashMap<>();
        stunned.put("id", fighter.id);
        stunned.put("name", "Stunned");
        stunned.put("description", "Loses the next action");
        stunned.put("buff", false);
        stunned.put("end_round", fighter.stunnedTurn);
        return List.of(stunned);
    }

    private void sendEffects(Battle battle, Fighter fighter) throws IOException {
        Map<String, Object> effects = message("battle-effects");
        effects.put("effects", effects(battle, fighter));
        server.sendEvent(fighter.hero, effects);
    }

    /** A fighter's avatar: a monster's icon or the player's. */
    private String avatar(Fighter fighter) {
        return fighter.hero == null ? server.icon("monster", fighter.nick) : server.icon("player", fighter.id);
    }

    private List<Map<String, Object>> combatants(Battle battle, int team) {
        List<Map<String, Object>> combatants = new ArrayList<>();
        for (Fighter fighter : battle.fighters) {
            if (fighter.team == team) {
                combatants.add(Map.of("nick", fighter.nick, "level", fighter.level, "avatar", avatar(fighter)));
            }
        }
        return combatants;
    }

    private Map<String, Object> finishMessage(Hero hero, Map<String, Object> result) {
        Map<String, Object> finish = message("battle-finish");
        finish.put("result", result);
        finish.put("player_info", server.playerInfo(hero));
        return finish;
    }

    private static Map<String, Object> message(String type) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("@type", type);
        return message;
    }

    /** A log line, kept in the battle's log (ids count from 1). */
    private static Map<String, Object> record(Battle battle, String type, Fighter source, List<Fighter> targets,
            String text) {
        Map<String, Object> record = message("battle-log-record");
        record.put("id", (long) battle.log.size() + 1);
        record.put("turn", battle.turn);
        record.put("type", type);
        record.put("source_id", source == null ? -1 : source.id);
        List<Long> targetIds = new ArrayList<>();
        for (Fighter target : targets) {
            targetIds.add(target.id);
        }
        record.put("target_ids", targetIds);
        record.put("message", text);
        battle.log.add(record);
        return record;
    }

    private static String tag(Fighter fighter) {
        return "<character nick=\"" + fighter.nick + "\" team=\"" + fighter.team + "\"></character>";
    }

    /** Changes a fighter's hp (a hero's is the hero's) and tells the battlers: damage taken, or a heal. */
    private void changeHp(Battle battle, Fighter fighter, int change) throws IOException {
        fighter.hp += change;
        if (fighter.hero != null) {
            fighter.hero.hp = fighter.hp;
        }
        Map<String, Object> message = message(change < 0 ? "battle-damage-taken" : "battle-heal");
        message.put("target_id", fighter.id);
        message.put("target_team_id", fighter.team);
        message.put(change < 0 ? "damage" : "amount", Math.abs(change));
        message.put("new_hp_value", fighter.hp);
        send(battle, message);
    }

    private void sendRecords(Battle battle, List<Map<String, Object>> records) throws IOException {
        if (!records.isEmpty()) {
            Map<String, Object> message = message("battle-log-records");
            message.put("records", records);
            send(battle, message);
        }
    }

    /** Sends a message to every hero still in the battle. */
    private void send(Battle battle, Map<String, Object> message) throws IOException {
        for (Fighter fighter : battle.fighters) {
            if (fighter.hero != null && fighter.hero.battleId == battle.id) {
                server.sendEvent(fighter.hero, message);
            }
        }
    }
    // </region>
}
