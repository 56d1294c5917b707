/*
 * Base type of the quest dialogue screens. Jackson picks the concrete subclass from the "@type"
 * property, so a server answer of any of the listed kinds can be read as a QuestNode.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * One screen of a quest NPC's dialogue; its "@type" names the kind: a choice of options, a closing
 * text, or a selection of the player's items.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
        // Maps each "@type" value to its subclass. A new screen kind must be listed here to be
        // read by its name.
        @JsonSubTypes.Type(value = QuestChoiceNode.class, name = "quest-choice"),
        @JsonSubTypes.Type(value = QuestCloseMessage.class, name = "quest-close"),
        @JsonSubTypes.Type(value = QuestItemSelectorNode.class, name = "quest-item-selector"),
        @JsonSubTypes.Type(value = QuestNestedNode.class, name = "quest-nested")
})
public abstract class QuestNode implements Serializable {
}
