package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * Mapped from JSON by Jackson. The JSON key for submitEnabled is "submit_enabled".
 */
public class ProductOffer implements Serializable {
    public int cost;

    public String description;

    public boolean submitEnabled;


    /**
     * Sets the cost.
     *
     * @param cost the cost
     */
    @JsonSetter("cost")
    public void setCost(int cost) {
        this.cost = cost;
    }


    /**
     * Sets the description.
     *
     * @param description the description
     */
    @JsonSetter("description")
    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Sets whether submitting is enabled.
     *
     * @param submitEnabled whether submitting is enabled
     */
    @JsonSetter("submit_enabled")
    public void setSubmitEnabled(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
    }
}
