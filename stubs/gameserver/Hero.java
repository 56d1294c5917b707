package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): a character and what the areas
 * keep of it in memory. The fields that the player's info (api/player/self and the answers that
 * carry it) shows are here; an area's own state of a hero stays in the area's file.
 */
final class Hero {
    int id;
    String nick;
    String gender;
    StandInGameServer.Account account;
    /** The messaging token the hero's app sent with its websocket (the "fcm" handshake header). */
    String fcmToken;
    boolean educationCompleted;
    int renames;
    /** Whether the hero may delete chat messages and time their authors out. */
    boolean moderator;

    String job = "NOVICE";
    int level = 1;
    int exp;
    int hp = 100;
    int maxHp = 100;
    int mana = 50;
    int maxMana = 50;
    long money = StandInGameServer.START_MONEY;
    int gold;
    /** A new hero has points to spend on its stats. */
    int statPoints = 5;
    int skillPoints;
    int arenaPoints;
    /** The battle the hero is in (0 when none). */
    long battleId;

    String place = LocationArea.START_LOCATION;
    /** Where the route being walked leads, and when it ends (server seconds; 0 when none is). */
    String destination;
    long transitionEnd;

    /** The bag: item maps with the keys the app's item data reads. */
    final List<Map<String, Object>> items = new ArrayList<>();
    /** The skills learned ({@link Skills} id to its level) and those taken into battle (ids, in order). */
    final Map<Integer, Integer> skills = new LinkedHashMap<>();
    final List<Integer> battleSkills = new ArrayList<>();

    Hero() {
        // A new hero knows the first skill, takes it into battle, and has a point to learn another.
        skills.put(1, 1);
        battleSkills.add(1);
        skillPoints = 1;
    }
    /** The hero's past battles, newest first. */
    final List<Map<String, Object>> battles = new ArrayList<>();

    /** The bag's item with this id, or null. */
    Map<String, Object> item(long itemId) {
        for (Map<String, Object> item : items) {
            if (((Number) item.get("id")).longValue() == itemId) {
                return item;
            }
        }
        return null;
    }
}
