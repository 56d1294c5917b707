package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * An effect (buff or debuff) as the server describes it: its name, text and icon, and when it
 * ends (null: it does not end on its own).
 */
public class EffectInfo implements Serializable {

    public String name;
    public String description;
    public String iconUrl;
    public Long expiresAt;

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

    @JsonSetter("expires_at")
    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
