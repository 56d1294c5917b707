/*
 * Jackson picks this subtype for the "@type" value "molfar". It makes a new MolfarQuestsFragment
 * on each call and always opens in its own activity.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.molfar.MolfarQuestsFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The molfar, a quest NPC: its screen opens in NpcActivity. */
@JsonTypeName("molfar")
public class MolfarNpc extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new MolfarQuestsFragment();
    }

    @Override
    public final boolean opensActivity() {
        return true;
    }
}
