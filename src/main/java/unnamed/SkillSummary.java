/*
 * Holds the skills screen's data as Jackson reads it from snake_case keys. The arsenal and skills
 * lists are raw, so callers cast their elements. Both lists start empty, so an answer without
 * those keys still yields lists. getPlayerInfo exposes the player to PlayerAwareContent consumers.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.character.PlayerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The skills tab's content as the skill service sends it: the player, the skills chosen for
 * battle (arsenal) with the free and most skill points, and every skill the player can see. The
 * player's info goes on to the player info cache, so the drawer's skills badge follows the points.
 */
public class SkillSummary implements Serializable, PlayerAwareContent {
    public PlayerInfo player;
    /** Elements are SelectableSkill. */
    public List arsenal = new ArrayList<>();
    /** Elements are SkillDefinition. */
    public List skills = new ArrayList<>();
    /**
     * Both point counts stay 0 when their keys are missing; nothing here keeps free points at or
     * below the maximum.
     */
    public int freeSkillPoints;
    public int maxSkillPoints;

    @JsonSetter("player")
    public void setPlayer(PlayerInfo player) {
        this.player = player;
    }

    @JsonSetter("arsenal")
    public void setArsenal(List<SelectableSkill> arsenal) {
        this.arsenal = arsenal;
    }

    @JsonSetter("skills")
    public void setSkills(List<SkillDefinition> skills) {
        this.skills = skills;
    }

    @JsonSetter("free_skill_points")
    public void setFreeSkillPoints(int freeSkillPoints) {
        this.freeSkillPoints = freeSkillPoints;
    }

    @JsonSetter("max_skill_points")
    public void setMaxSkillPoints(int maxSkillPoints) {
        this.maxSkillPoints = maxSkillPoints;
    }

    @Override
    public PlayerInfo getPlayerInfo() {
        return player;
    }
}
