package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the skills tab (api/skills/): the
 * skills a hero knows, each marked when it is taken into battle, and every skill of the catalog
 * ({@link Skills}); a skill learned for a skill point (learn), taken into battle (add) or left out
 * (rm). A skill that can't be learned, or one not known, is refused (400).
 */
final class SkillsArea implements Area {
    private final StandInGameServer server;

    SkillsArea(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public Object answer(Hero hero, Request request) {
        switch (request.path) {
            case "/api/skills/":
                return summary(hero);
            case "/api/skills/learn": {
                int id = Integer.parseInt(request.param("id"));
                Map<String, Object> skill = Skills.byId(id);
                if (skill == null || hero.skillPoints < 1 || (Integer) skill.get("required_level") > hero.level) {
                    return Reply.status(400);
                }
                hero.skills.merge(id, 1, Integer::sum);
                hero.skillPoints--;
                return summary(hero);
            }
            case "/api/skills/add":
            case "/api/skills/rm": {
                Integer id = Integer.valueOf(request.param("skillId"));
                if (!hero.skills.containsKey(id)) {
                    return Reply.status(400);
                }
                hero.battleSkills.remove(id);
                if (request.path.endsWith("add")) {
                    hero.battleSkills.add(id);
                }
                return summary(hero);
            }
            default:
                return null;
        }
    }

    /** A catalog skill under the keys the app's skill definitions read, its mana as a requirement. */
    private static Map<String, Object> definition(Map<String, Object> skill) {
        Map<String, Object> definition = new LinkedHashMap<>(skill);
        definition.remove("target");
        definition.remove("power");
        definition.put("requirements", Map.of("mana", definition.remove("mana")));
        return definition;
    }

    private Map<String, Object> summary(Hero hero) {
        List<Map<String, Object>> arsenal = new ArrayList<>();
        for (Integer id : hero.skills.keySet()) {
            Map<String, Object> known = new LinkedHashMap<>();
            known.put("id", id);
            known.put("selected", hero.battleSkills.contains(id));
            known.put("skill_definition", definition(Skills.byId(id)));
            arsenal.add(known);
        }
        List<Map<String, Object>> skills = new ArrayList<>();
        for (Map<String, Object> skill : Skills.ALL) {
            skills.add(definition(skill));
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("player", server.playerInfo(hero));
        summary.put("arsenal", arsenal);
        summary.put("skills", skills);
        summary.put("free_skill_points", hero.skillPoints);
        // The levels until the next skill point: one comes with every level.
        summary.put("max_skill_points", 1);
        return summary;
    }
}
