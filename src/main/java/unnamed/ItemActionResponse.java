/*
 * Serializable result of an action on one item. Jackson fills it through the annotated setters,
 * which map the snake_case keys item_id, error_message and location_info, as well as success, onto
 * the fields.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class ItemActionResponse implements Serializable {
    public long itemId;
    public boolean success;
    public String errorMessage;
    public LocationInfo locationInfo;

    @JsonSetter("error_message")
    public void setErrorMessage(String e) {
        this.errorMessage = e;
    }

    @JsonSetter("item_id")
    public void setItemId(long id) {
        this.itemId = id;
    }


    @JsonSetter("location_info")
    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    @JsonSetter("success")
    public void setSuccess(boolean s) {
        this.success = s;
    }
}
