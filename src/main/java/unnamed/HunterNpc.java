/*
 * Jackson subtype of LocationNpcFactory chosen for the type name hunter; createFragment builds a
 * fresh HunterNpcFragment on every call, and opensActivity always answers true.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.hunter.HunterNpcFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The hunter, a quest NPC: its screen opens in NpcActivity. */
@JsonTypeName("hunter")
public class HunterNpc extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new HunterNpcFragment();
    }

    @Override
    public final boolean opensActivity() {
        return true;
    }
}
