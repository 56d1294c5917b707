/*
 * Jackson picks this subtype for the "@type" value "mage". It makes a new MageNpcFragment for each
 * request and always asks for its own activity.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.mage.MageNpcFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The mage, a quest NPC: its screen opens in NpcActivity. */
@JsonTypeName("mage")
public class MageNpc extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new MageNpcFragment();
    }

    @Override
    public final boolean opensActivity() {
        return true;
    }
}
