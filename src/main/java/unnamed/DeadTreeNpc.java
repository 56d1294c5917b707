/*
 * Has the JSON type name "dead-tree" and makes a new DeadTreeFragment on every createFragment
 * call.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.deadtree.DeadTreeFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The dead tree NPC: its screen takes sacrifices and resets skills. */
@JsonTypeName("dead-tree")
public class DeadTreeNpc extends LocationNpcFactory {

    @Override
    public final LocationNpcFragment createFragment() {
        return new DeadTreeFragment();
    }
}
