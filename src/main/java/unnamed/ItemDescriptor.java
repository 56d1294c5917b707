/*
 * Serializable title-and-description pair, filled from JSON by Jackson through the annotated
 * setters.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class ItemDescriptor implements Serializable {

    public String description;
    public String title;

    /**
     * The JSON key matches the field name; the setter is the Jackson binding point.
     */
    @JsonSetter("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonSetter("title")
    public void setTitle(String title) {
        this.title = title;
    }
}
