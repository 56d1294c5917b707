/*
 * Jackson picks this NPC type for "premysl-hut-warrior"; createFragment gives a new entrance
 * screen on each call.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.premysl.warrior.PremyslHutWarriorEntranceFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The warrior at Premysl's hut: his screen lets the player into the hut. */
@JsonTypeName("premysl-hut-warrior")
public class PremyslHutWarriorNpc extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new PremyslHutWarriorEntranceFragment();
    }
}
