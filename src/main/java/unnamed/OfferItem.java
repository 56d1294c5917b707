/*
 * Serializable offer entry that Jackson fills through one setter for each of the JSON keys name,
 * sku, description, icon, available and subscription. The fields are public, so code can also read
 * or write them directly.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class OfferItem implements Serializable {

    public String name;

    public String sku;

    public String description;

    public String icon;

    /**
     * Jackson calls a setter only for keys present in the JSON, so a missing available or
     * subscription key leaves the value false.
     */
    public boolean available;

    public boolean subscription;

    @JsonSetter("available")
    public void setAvailable(boolean available) {
        this.available = available;
    }

    @JsonSetter("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonSetter("icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JsonSetter("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonSetter("sku")
    public void setSku(String sku) {
        this.sku = sku;
    }

    @JsonSetter("subscription")
    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }
}
