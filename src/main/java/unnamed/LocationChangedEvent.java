package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;

/** Server message: the player is now in another location (the location screen reloads; NPC screens close). */
@JsonTypeName("location-changed")
public class LocationChangedEvent extends BaseMessage {
}
