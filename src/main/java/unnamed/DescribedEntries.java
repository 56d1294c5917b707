/*
 * Serializable JSON model holding a description and a list of player results, filled by Jackson
 * through setters bound to the description and entries keys.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

public class DescribedEntries implements Serializable {
    public List entries;
    public String description;

    @JsonSetter("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonSetter("entries")
    public void setEntries(List<PlayerResult> entries) {
        this.entries = entries;
    }
}
