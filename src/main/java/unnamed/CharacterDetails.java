/*
 * Serializable holder of a battle character's details; its nested Stat is one name and value pair,
 * filled by Jackson through setters for the "name" and "value" keys.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/** A battle character's details, as the battle screen lists them. */
public class CharacterDetails implements Serializable {

    /** One stat row: its name and the value shown beside it. */
    public static class Stat implements Serializable {
        public String name;
        /**
         * Kept as a string, so the value is shown as the server formats it.
         */
        public String value;

        @JsonSetter("name")
        public void setName(String name) {
            this.name = name;
        }

        @JsonSetter("value")
        public void setValue(String value) {
            this.value = value;
        }
    }
}
