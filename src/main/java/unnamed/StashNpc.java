/*
 * NPC type for the Jackson name stash that supplies a new StashFragment on each call and reports
 * opening no activity.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.stash.StashFragment;

@JsonTypeName("stash")
public class StashNpc extends LocationNpcFactory {

    @Override
    public final LocationNpcFragment createFragment() {
        return new StashFragment();
    }

    @Override
    public final boolean opensActivity() {
        return false;
    }
}
