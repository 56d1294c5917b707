/*
 * Jackson fills the fields from the JSON keys named in the setters, and Serializable lets a route
 * be written with Java serialization.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/** A route out of a location; its id is what the select-route request sends. */
public class RouteInfo implements Serializable {
    /**
     * Boxed, so an id missing from the JSON stays null rather than 0.
     */
    @JsonSetter("id")
    public Integer id;
    @JsonSetter("name")
    public String name;
    /** Seconds the route takes to walk. */
    @JsonSetter("duration")
    public int duration;
}
