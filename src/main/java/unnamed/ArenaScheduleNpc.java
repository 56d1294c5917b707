/*
 * A location NPC type registered under the JSON type name "arena-schedule"; createFragment builds
 * a new ArenaScheduleFragment on each call and carries no fields of its own.
 */
package unnamed;

import com.dalrifen.arena.ArenaScheduleFragment;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The arena's tournament schedule, inside the arena: its screen shows the next tournament and who joined. */
@JsonTypeName("arena-schedule")
public class ArenaScheduleNpc extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new ArenaScheduleFragment();
    }
}
