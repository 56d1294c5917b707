/*
 * Jackson creates this factory for the type name blacksmith-repair; createFragment returns a new
 * BlacksmithRepairFragment on each call.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithRepairFragment;

@JsonTypeName("blacksmith-repair")
public class BlacksmithRepairNpc extends LocationNpcFactory {

    @Override
    public final LocationNpcFragment createFragment() {
        return new BlacksmithRepairFragment();
    }

}
