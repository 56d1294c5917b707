/*
 * Holds one skill as Jackson reads it. Each setter is bound to a snake_case JSON key, and screens
 * read the public fields. Defaults keep requirements and jobs non-null when their keys are absent,
 * but an explicit JSON null passed to a setter replaces them with null.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A skill as the server describes it: what it is, the tactics it needs in battle, its cooldowns,
 * the level it is learnt at and the jobs it belongs to.
 */
public class SkillDefinition implements Serializable {
    public int id;
    public String name;
    public String description;
    public String iconUrl;
    /**
     * Starts as an empty CombatStats, so requirements can be read even when the answer leaves them
     * out.
     */
    public CombatStats requirements = new CombatStats();
    public int initialCooldown;
    public int cooldown;
    public int requiredLevel;
    /**
     * Starts empty for the same reason, so looping over jobs needs no null check unless the server
     * sends null.
     */
    public List<CharacterJob> jobs = new ArrayList<>();

    @JsonSetter("id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonSetter("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonSetter("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The JSON key is icon, not icon_url.
     */
    @JsonSetter("icon")
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @JsonSetter("requirements")
    public void setRequirements(CombatStats requirements) {
        this.requirements = requirements;
    }

    @JsonSetter("initial_cooldown")
    public void setInitialCooldown(int initialCooldown) {
        this.initialCooldown = initialCooldown;
    }

    @JsonSetter("cooldown")
    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    @JsonSetter("required_level")
    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    @JsonSetter("jobs")
    public void setJobs(List<CharacterJob> jobs) {
        this.jobs = jobs;
    }
}
