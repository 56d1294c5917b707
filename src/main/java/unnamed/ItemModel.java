/*
 * Serializable skill description that Jackson builds through setters mapping snake-case keys, with
 * icon stored as imageUrl. requiredTactics and targetFilter start with non-null defaults, so a
 * JSON object lacking those keys still yields usable values; numeric fields default to zero.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * A skill the battler can use in this battle, as the server sends it in the battle state's
 * "skills": the tactics it costs, the first turn it can be used on (after its cooldown) and whom
 * it may target.
 */
public class ItemModel implements Serializable {

    public long id;
    public String name;
    public String description;
    public String imageUrl;
    public int cooldown;
    public int availableFromTurn;
    /**
     * A fresh CombatStats stays here when the JSON has no required_tactics key.
     */
    public CombatStats requiredTactics = new CombatStats();
    /**
     * NONE stays when the JSON has no target_filter key.
     */
    public TargetFilter targetFilter = TargetFilter.NONE;

    @JsonSetter("id")
    public void setId(long id) {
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

    /**
     * The JSON calls this value icon; it is stored as imageUrl.
     */
    @JsonSetter("icon")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonSetter("cooldown")
    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    @JsonSetter("available_from_turn")
    public void setAvailableFromTurn(int availableFromTurn) {
        this.availableFromTurn = availableFromTurn;
    }

    @JsonSetter("required_tactics")
    public void setRequiredTactics(CombatStats requiredTactics) {
        this.requiredTactics = requiredTactics;
    }

    @JsonSetter("target_filter")
    public void setTargetFilter(TargetFilter targetFilter) {
        this.targetFilter = targetFilter;
    }
}
