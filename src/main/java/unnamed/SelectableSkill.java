/*
 * Serializable data holder filled by Jackson: @JsonSetter binds each setter to a JSON property, so
 * skill_definition, id and selected fill the three fields.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class SelectableSkill implements Serializable {

	public SkillDefinition skillDefinition;
	public long id;
	public boolean selected;

	@JsonSetter("skill_definition")
	public void setSkillDefinition(SkillDefinition skillDefinition) {
		this.skillDefinition = skillDefinition;
	}

	/**
	 * The method is named id rather than setId; the annotation, not the method name, ties it to
	 * the "id" property.
	 */
	@JsonSetter("id")
	public void id(long id) {
		this.id = id;
	}

	@JsonSetter("selected")
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
