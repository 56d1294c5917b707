/*
 * Jackson picks this subtype for the type name "trials-ladder" and fills ladderId from ladder_id.
 * createFragment returns a new TrialsLadderFragment on every call.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.trials.ladder.TrialsLadderFragment;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** A trials ladder board; ladderId is the ladder's path segment. */
@JsonTypeName("trials-ladder")
public class TrialsLadderNpc extends LocationNpcFactory {
    @JsonSetter("ladder_id")
    public String ladderId;

    @Override
    public final LocationNpcFragment createFragment() {
        return new TrialsLadderFragment();
    }
}
