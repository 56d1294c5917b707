/*
 * Jackson binds the three keys into the fields; items is null, not an empty list, when the key is
 * missing.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a sacrifice: a message, whether it earned a skill reset (the reset list opens then)
 * and the items that can still be sacrificed.
 */
public class SacrificeResult implements Serializable {
    @JsonSetter("message")
    public String message;
    @JsonSetter("skill_reset")
    public boolean skillReset;
    @JsonSetter("items")
    public List<ItemData> items;
}
