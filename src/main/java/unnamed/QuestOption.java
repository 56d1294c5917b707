/*
 * Data of one pickable option of a quest screen; the id goes back to the server when the option is
 * chosen.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/** An option of a quest screen: its id, which the option request sends, and its text. */
public class QuestOption implements Serializable {
    @JsonSetter("id")
    public int id;
    @JsonSetter("text")
    public String text;
}
