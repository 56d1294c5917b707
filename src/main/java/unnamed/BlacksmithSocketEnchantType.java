/*
 * Registers the Jackson type name "blacksmith-socket-enchant" for a factory whose createFragment
 * returns a new BlacksmithSocketEnchantFragment.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;

@JsonTypeName("blacksmith-socket-enchant")
public class BlacksmithSocketEnchantType extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new BlacksmithSocketEnchantFragment();
    }
}
