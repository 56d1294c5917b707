/*
 * A location NPC type registered under the JSON type name "arena-entrance"; createFragment builds
 * a new ArenaEntranceFragment on each call and carries no data of its own.
 */
package unnamed;

import com.dalrifen.arena.ArenaEntranceFragment;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The arena's entrance: its screen shows the arena's terms and lets the player in. */
@JsonTypeName("arena-entrance")
public class ArenaEntranceNpc extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new ArenaEntranceFragment();
    }
}
