/*
 * Jackson binds success, message and location from the JSON keys of the same names; a key absent
 * from the JSON leaves its field at false or null.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Answer to selecting or cancelling a route: on failure a message for the player; the location
 * after the step when the server sends it, else null and the location is fetched again.
 */
public class RouteResult {
    @JsonSetter("success")
    public boolean success;
    @JsonSetter("message")
    public String message;
    @JsonSetter("location")
    public LocationInfo location;
}
