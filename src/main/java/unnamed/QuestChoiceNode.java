/*
 * Data of a "quest-choice" screen as read from JSON: the text shown and the options the player can
 * pick.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/** A quest screen with a text and the options the player can choose. */
public class QuestChoiceNode extends QuestNode {
    @JsonSetter("text")
    public String text;
    @JsonSetter("options")
    public List<QuestOption> options;
}
