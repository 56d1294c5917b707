/*
 * Jackson binds each field from the key named in its annotation, so finish_text in the response
 * fills finishText.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/** The secret shop keeper's greeting: its text, the options it offers and the closing text. */
public class GabinGreetingResponse {
    @JsonSetter("text")
    public String text;
    @JsonSetter("options")
    public List<QuestOption> options;
    @JsonSetter("finish_text")
    public String finishText;
}
