/*
 * Jackson picks this subtype for the type name "gabin"; besides the NPC fields it carries the
 * price map, and its fragment is the secret shop screen.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.secretshop.GabinFragment;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Map;

/** Gabin, the secret shop's NPC: the store prices of his offers by product id come with him. */
@JsonTypeName("gabin")
public class NpcInfo extends LocationNpcFactory {
    @JsonSetter("prices")
    public Map<String, String> prices;

    @Override
    public final LocationNpcFragment createFragment() {
        // A new fragment is made on every call.
        return new GabinFragment();
    }
}
