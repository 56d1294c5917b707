package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/** A quest NPC's answer: the screen to show next. */
public class QuestScreenResponse {
    @JsonSetter("screen")
    public QuestNode screen;
}
