/*
 * Jackson subtype chosen for the type name instance-leave; text is bound from the JSON key text,
 * and createFragment makes a new LeaveInstanceAreaFragment on every call.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.generic.LeaveInstanceAreaFragment;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The way out of an instance area; text is the location named in the prompt. */
@JsonTypeName("instance-leave")
public class LeaveInstanceAreaNpc extends LocationNpcFactory {
    @JsonSetter("text")
    public String text;

    @Override
    public final LocationNpcFragment createFragment() {
        return new LeaveInstanceAreaFragment();
    }
}
