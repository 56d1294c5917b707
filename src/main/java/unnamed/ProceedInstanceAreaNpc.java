/*
 * Jackson picks this NPC type for "instance-proceed"; each createFragment call gives a new proceed
 * screen.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.generic.ProceedInstanceAreaFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The way on to the next area of an instance. */
@JsonTypeName("instance-proceed")
public class ProceedInstanceAreaNpc extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new ProceedInstanceAreaFragment();
    }
}
