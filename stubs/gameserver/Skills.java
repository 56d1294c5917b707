package gameserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the skills it knows, as maps with
 * the keys the app's skill definitions read (id, name, description, required_level, jobs,
 * cooldown, initial_cooldown) and the stand-in's own battle keys: "mana" (what a use costs),
 * "target" (whether it takes a target) and "power" (damage on a target, or hp healed on oneself).
 */
final class Skills {
    private Skills() {
    }

    static final List<Map<String, Object>> ALL = List.of(
            skill(1, "Power blow", "A heavy blow at one foe", 1, "NOVICE", 10, true, 12),
            skill(2, "Second wind", "Heals oneself", 1, "NOVICE", 15, false, 25),
            skill(3, "Cleave", "A swordsman's sweeping cut", 5, "WARRIOR", 20, true, 30));

    /** The skill of this id, or null. */
    static Map<String, Object> byId(int id) {
        for (Map<String, Object> skill : ALL) {
            if ((Integer) skill.get("id") == id) {
                return skill;
            }
        }
        return null;
    }

    private static Map<String, Object> skill(int id, String name, String description, int requiredLevel, String job,
            int mana, boolean target, int power) {
        Map<String, Object> skill = new LinkedHashMap<>();
        skill.put("id", id);
        skill.put("name", name);
        skill.put("description", description);
        skill.put("required_level", requiredLevel);
        skill.put("jobs", List.of(job));
        skill.put("cooldown", 1);
        skill.put("initial_cooldown", 0);
        skill.put("mana", mana);
        skill.put("target", target);
        skill.put("power", power);
        return skill;
    }
}
