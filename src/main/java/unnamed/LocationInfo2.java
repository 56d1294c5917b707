/*
 * Model holding a single location string, which Jackson fills from the JSON "location" property.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

public class LocationInfo2 extends BaseModel {

    public String location;

    @JsonSetter("location")
    public void setLocation(String location) {
        this.location = location;
    }
}
