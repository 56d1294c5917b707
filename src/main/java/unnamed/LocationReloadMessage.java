/*
 * Jackson message type registered under the name loc-reload. The location_id property maps to a
 * setter that stores nothing, so Jackson accepts it instead of treating it as an unknown property.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("loc-reload")
public class LocationReloadMessage extends BaseMessage {
    public LocationReloadMessage() {
    }

    @JsonSetter("location_id")
    public void setLocationId(int locationId) {
    }
}
