/*
 * Battle message that Jackson reads under the type name battle-skills. The setter replaces the
 * whole skills list, and skills stays null when the key is absent.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

/** The battler's skills for this battle changed (cooldowns, new or lost skills). */
@JsonTypeName("battle-skills")
public class SkillsChangedEvent extends BaseMessage {
    public List<ItemModel> skills;

    @JsonSetter("skills")
    public void setSkills(List<ItemModel> skills) { this.skills = skills; }
}
