package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/** The last quest screen: a text and, optionally, the label of its close button. */
public class QuestFinishNode extends QuestNode {
    @JsonSetter("text")
    public String text;
    @JsonSetter("button_text")
    public String buttonText;
}
