package gameserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the Village's quest NPCs (the
 * mage, api/npc/mage/; Nikodim, api/npc/Nikodim/; the hunter, api/npc/hunter/; the molfar,
 * api/npc/molfar/quests) and the quest journal (api/quest/journal). Each NPC has one quest: a thing
 * to bring. Its screens: the quest offered, taken (it is then in the journal), the hero's bag to
 * give from (the wanted thing leaves the bag for the NPC's money and experience), done. A GET is
 * the NPC's start screen; a POST chooses an option ("option", the picked items as "select").
 */
final class QuestArea implements Area {
    static final int TAKE = 1;
    static final int GIVE = 2;
    static final int GOODBYE = 3;
    static final int NOT_NOW = 4;
    static final int HAND_OVER = 5;

    /** One NPC's quest: the thing wanted, and what bringing it gives. */
    static final class Quest {
        final String npc;
        final String title;
        final String wanted;
        final int money;
        final int exp;

        Quest(String npc, String title, String wanted, int money, int exp) {
            this.npc = npc;
            this.title = title;
            this.wanted = wanted;
            this.money = money;
            this.exp = exp;
        }
    }

    private final StandInGameServer server;
    /** The quests by their NPC's path. */
    private final Map<String, Quest> quests = new LinkedHashMap<>();
    /** The quests each hero has taken (in the order taken) and those done. */
    private final Map<Hero, List<Quest>> taken = new HashMap<>();
    private final Map<Hero, List<Quest>> done = new HashMap<>();

    QuestArea(StandInGameServer server, LocationArea location) {
        this.server = server;
        quest(location, "mage", 2401, "/api/npc/mage/", new Quest("Mage", "Rat tails", "Rat tail", 15, 20));
        quest(location, "nikodim", 2402, "/api/npc/Nikodim/", new Quest("Nikodim", "Nikodim's sword", "Wooden sword", 10, 10));
        quest(location, "hunter", 2403, "/api/npc/hunter/", new Quest("Hunter", "Wolf fangs", "Wolf fang", 25, 30));
        quest(location, "molfar", 2404, "/api/npc/molfar/quests", new Quest("Molfar", "The molfar's rune", "Small rune", 5, 15));
    }

    private void quest(LocationArea location, String type, long id, String path, Quest quest) {
        quests.put(path, quest);
        location.addLink("Village", InstanceArea.npc(type, id, quest.npc, "subtitle", null));
    }

    @Override
    public Object answer(Hero hero, Request request) {
        if (request.path.equals("/api/quest/journal")) {
            List<Map<String, Object>> journal = new ArrayList<>();
            for (Quest quest : taken.getOrDefault(hero, List.of())) {
                journal.add(Map.of("title", quest.title,
                        "description", "Bring a <b>" + quest.wanted + "</b> to the " + quest.npc + "."));
            }
            return journal;
        }
        Quest quest = quests.get(request.path);
        if (quest == null) {
            return null;
        }
        Map<String, String> form = request.form();
        int option = request.isPost() ? Integer.parseInt(form.getOrDefault("option", "0")) : 0;
        List<Quest> mine = taken.computeIfAbsent(hero, h -> new ArrayList<>());
        List<Quest> finished = done.computeIfAbsent(hero, h -> new ArrayList<>());
        Map<String, Object> screen;
        if (option == TAKE && !mine.contains(quest) && !finished.contains(quest)) {
            mine.add(quest);
            screen = close("Bring me a <b>" + quest.wanted + "</b>, " + hero.nick + ".", null);
        } else if (option == GIVE && mine.contains(quest)) {
            screen = bag(hero);
        } else if (option == HAND_OVER && mine.contains(quest)) {
            Map<String, Object> given = wanted(hero, quest, selected(request.body));
            if (given == null) {
                screen = close("This is not a " + quest.wanted + ".", null);
            } else {
                hero.items.remove(given);
                hero.money += quest.money;
                hero.exp += quest.exp;
                mine.remove(quest);
                finished.add(quest);
                screen = close("Thank you, " + hero.nick + "! Take these " + quest.money + " coins.", "Farewell");
            }
        } else if (option == GOODBYE) {
            screen = close("Farewell.", null);
        } else {
            screen = choice(hero, quest, mine.contains(quest), finished.contains(quest));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("screen", screen);
        answer.put("player", server.playerInfo(hero));
        return answer;
    }

    /** The NPC's words and the options the quest's state allows. */
    private static Map<String, Object> choice(Hero hero, Quest quest, boolean isTaken, boolean isDone) {
        List<Map<String, Object>> options = new ArrayList<>();
        String text;
        if (isDone) {
            text = "Thank you again for the " + quest.wanted + ", " + hero.nick + ".";
        } else if (isTaken) {
            text = "Have you brought the <b>" + quest.wanted + "</b>?";
            options.add(option(GIVE, "Give things"));
        } else {
            text = "Greetings, " + hero.nick + ". I need a <b>" + quest.wanted + "</b>.";
            options.add(option(TAKE, "I will bring it"));
        }
        options.add(option(GOODBYE, "Goodbye"));
        Map<String, Object> screen = new LinkedHashMap<>();
        screen.put("@type", "quest-choice");
        screen.put("text", text);
        screen.put("options", options);
        return screen;
    }

    /** The hero's bag to pick from. */
    private static Map<String, Object> bag(Hero hero) {
        Map<String, Object> screen = new LinkedHashMap<>();
        screen.put("@type", "quest-item-selector");
        screen.put("text", "Which of your things will you give?");
        screen.put("items", hero.items);
        screen.put("mode", "MULTIPLE");
        screen.put("cancel_option", option(NOT_NOW, "Not now"));
        screen.put("confirm_option", option(HAND_OVER, "Give"));
        return screen;
    }

    private static Map<String, Object> close(String text, String buttonText) {
        Map<String, Object> screen = new LinkedHashMap<>();
        screen.put("@type", "quest-close");
        screen.put("text", text);
        screen.put("button_text", buttonText);
        return screen;
    }

    private static Map<String, Object> option(int id, String text) {
        return Map.of("id", id, "text", text);
    }

    /** The wanted thing among the picked items of the bag, or null. */
    private static Map<String, Object> wanted(Hero hero, Quest quest, List<Long> picked) {
        for (long id : picked) {
            Map<String, Object> item = hero.item(id);
            if (item != null && quest.wanted.equals(item.get("name"))) {
                return item;
            }
        }
        return null;
    }

    /** The form's "select" fields (one per picked item). */
    private static List<Long> selected(String body) {
        List<Long> ids = new ArrayList<>();
        for (String pair : body.split("&")) {
            if (pair.startsWith("select=")) {
                ids.add(Long.parseLong(URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8)));
            }
        }
        return ids;
    }
}
