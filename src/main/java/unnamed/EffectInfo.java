/*
 * Jackson model filled through setters that map the keys, including icon, started_at and
 * expires_at, onto the fields. All fields are boxed, so a key missing from the payload stays null
 * rather than becoming zero.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * An effect (buff or debuff) as the server describes it: its id, name, text and icon, and when it
 * started and ends (null: it does not end on its own).
 */
public class EffectInfo implements Serializable {

    public Long id;
    public String name;
    public String description;
    public String iconUrl;
    public Long startTime;
    /**
     * A null value means no expiry, so code that reads this field must check for null before
     * unboxing it.
     */
    public Long expiresAt;

    @JsonSetter("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonSetter("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonSetter("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonSetter("icon")
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @JsonSetter("started_at")
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @JsonSetter("expires_at")
    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
